/*
 * Binds a two-line row: bind finds text_1 and text_2 inside the given root, casts the root to
 * LinearLayout, and keeps all three. If either text is missing, it throws NullPointerException
 * with the first missing id's resource name.
 */
package app.forms;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.ViewFinder;

public final class TitledRowBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Takes the container first; bind uses the other constructor, whose order is title, container,
     * subtitle.
     */
    public TitledRowBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.container = linearLayout;
        this.title = textView;
        this.subtitle = textView2;
    }

    @NonNull
    public static TitledRowBinding bind(@NonNull View rootView) {
        int i;
        // text_1 is looked up before the root is cast, so a missing text_1 is reported even when
        // the root is not a LinearLayout.
        TextView text = (TextView) ViewFinder.findChildViewById(rootView, R.id.text_1);
        if (text != null) {
            LinearLayout linearLayout = (LinearLayout) rootView;
            TextView text2 = (TextView) ViewFinder.findChildViewById(rootView, R.id.text_2);
            if (text2 != null) {
                // text_1 becomes title, the root becomes container, and text_2 becomes subtitle.
                return new TitledRowBinding(text, linearLayout, text2);
            }
            i = R.id.text_2;
        } else {
            i = R.id.text_1;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public TitledRowBinding(@NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2) {
        this.title = textView;
        this.container = linearLayout;
        this.subtitle = textView2;
    }
}
