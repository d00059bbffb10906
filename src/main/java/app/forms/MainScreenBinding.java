/*
 * View binding for the tipbox layout. inflate inflates it, looks up each required child by id in a
 * fixed order, and builds the binding; if a child is missing it throws NullPointerException naming
 * the first missing id. Included rows are wrapped in TitledRowBinding or ButtonBarBinding, which
 * is why several fields are typed Object. Two constructors fill the same fields: one from plain
 * views, and one from the nested bindings, which is the one inflate uses.
 */
package app.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonBarBinding;
import com.google.android.material.appbar.AppBarLayout;

import util.ViewFinder;

public final class MainScreenBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final Object appBar;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Via inflate, this holds the profit_link view.
     */
    @NonNull
    public final TextView titleView;
    /**
     * A LinearLayout, or the ButtonBarBinding of header_include.
     */
    @NonNull
    public final Object headerInclude;
    /**
     * Via inflate, this holds the help_view text.
     */
    @NonNull
    public final TextView subtitleView;
    /**
     * Via inflate, this holds the list_container RecyclerView.
     */
    @NonNull
    public final ViewGroup listContainer;
    @NonNull
    public final ViewGroup scrollContainer;
    /**
     * A LinearLayout, or the TitledRowBinding of toolbar_1.
     */
    @NonNull
    public final Object toolbarRow;
    /**
     * A Toolbar, or the TitledRowBinding of toolbar_include.
     */
    @NonNull
    public final Object toolbar;

    // The root view passed first is not kept.
    public MainScreenBinding(@NonNull ScrollView view, @NonNull FrameLayout rootFrame, @NonNull AppBarLayout appBar, @NonNull LinearLayout contentLayout, @NonNull TextView titleView, @NonNull LinearLayout headerInclude, @NonNull TextView subtitleView, @NonNull LinearLayout listContainer, @NonNull LinearLayout scrollContainer, @NonNull LinearLayout toolbarRow, @NonNull Toolbar toolbar) {
        this.rootFrame = rootFrame;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.headerInclude = headerInclude;
        this.subtitleView = subtitleView;
        this.listContainer = listContainer;
        this.scrollContainer = scrollContainer;
        this.toolbarRow = toolbarRow;
        this.toolbar = toolbar;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        int i;
        // The layout is inflated without attaching it to parent; i records the id of the first
        // lookup that fails.
        View inflate = inflater.inflate(R.layout.tipbox, parent, false);
        View appBar = ViewFinder.findChildViewById(inflate, R.id.app_bar);
        if (appBar != null) {
            // TitledRowBinding.bind throws on its own if text_1 or text_2 is missing inside the
            // row, before the next id here is checked.
            TitledRowBinding appbar = TitledRowBinding.bind(appBar);
            View headerView = ViewFinder.findChildViewById(inflate, R.id.header_include);
            if (headerView != null) {
                ButtonBarBinding headerInclude = ButtonBarBinding.bind(headerView);
                // title_view must be present but is not kept in any field.
                if ((TextView) ViewFinder.findChildViewById(inflate, R.id.title_view) == null) {
                    i = R.id.title_view;
                } else {
                    TextView titleView = (TextView) ViewFinder.findChildViewById(inflate, R.id.profit_link);
                    if (titleView != null) {
                        RecyclerView linearlist = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.list_container);
                        if (linearlist != null) {
                            TextView subtitleView1 = (TextView) ViewFinder.findChildViewById(inflate, R.id.help_view);
                            if (subtitleView1 != null) {
                                LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.content_layout);
                                if (contentLayout != null) {
                                    // The inflated root must be a NestedScrollView, or this cast
                                    // throws ClassCastException.
                                    NestedScrollView scrollContainer = (NestedScrollView) inflate;
                                    View toolbar_1 = ViewFinder.findChildViewById(inflate, R.id.toolbar_1);
                                    if (toolbar_1 != null) {
                                        TitledRowBinding toolbar = TitledRowBinding.bind(toolbar_1);
                                        View toolbarInclude = ViewFinder.findChildViewById(inflate, R.id.toolbar_include);
                                        if (toolbarInclude != null) {
                                            TitledRowBinding toolbar_include = TitledRowBinding.bind(toolbarInclude);
                                            // The root view is passed twice, becoming both
                                            // rootFrame and scrollContainer.
                                            return new MainScreenBinding(scrollContainer, appbar, headerInclude, titleView,linearlist,subtitleView1, contentLayout, scrollContainer, toolbar, toolbar_include);
                                        }
                                        i = R.id.toolbar_include;
                                    } else {
                                        i = R.id.toolbar_1;
                                    }
                                } else {
                                    i = R.id.content_layout;
                                }
                            } else {
                                i = R.id.help_view;
                            }
                        } else {
                            i = R.id.list_container;
                        }
                    } else {
                        i = R.id.profit_link;
                    }
                }
            } else {
                i = R.id.header_include;
            }
        } else {
            i = R.id.app_bar;
        }
        // Only the first missing id is reported; for example, if both help_view and toolbar_1 are
        // absent, the message names help_view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * The argument order differs from the field order: the subtitle comes after the list, and the
     * two row bindings come last.
     */
    public MainScreenBinding(@NonNull NestedScrollView nestedScrollView, @NonNull TitledRowBinding appBar, @NonNull ButtonBarBinding headerInclude, @NonNull TextView titleView, @NonNull RecyclerView listContainer, @NonNull TextView subtitleView2, @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollContainer, @NonNull TitledRowBinding toolbarRow, @NonNull TitledRowBinding toolbar) {
        this.rootFrame = nestedScrollView;
        this.appBar = appBar;
        this.headerInclude = headerInclude;
        this.titleView = titleView;
        this.listContainer = listContainer;
        this.subtitleView = subtitleView2;
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.toolbarRow = toolbarRow;
        this.toolbar = toolbar;
    }
}
