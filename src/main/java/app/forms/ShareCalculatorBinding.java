/*
 * Holds the share calculator screen's views as public final fields, set once by the constructor.
 * Nothing is inflated or searched here. Whoever builds it must pass each view in the constructor's
 * exact positional order, because several arguments share a type and the compiler cannot catch a
 * swap.
 */
package app.forms;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.binding.ButtonBarBinding;

/**
 * Every view comes from the caller through the constructor; this class looks nothing up.
 */
public final class ShareCalculatorBinding {
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TitledRowBinding addressRow;
    @NonNull
    public final TitledRowBinding cityRow;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final TextView nameLabel;
    @NonNull
    public final EditText notesInput;
    @NonNull
    public final TitledRowBinding phoneRow;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ButtonBarBinding toolbarInclude;

    // The root view passed first is not kept.
    public ShareCalculatorBinding(@NonNull ScrollView rootView, @NonNull ButtonBarBinding ci, @NonNull EditText editText, @NonNull TextView textView, @NonNull EditText editText2, @NonNull TitledRowBinding titledRowBinding, @NonNull EditText editText3, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull EditText editText4, @NonNull ScrollView scrollView2, @NonNull TitledRowBinding titledRowBinding2, @NonNull TitledRowBinding titledRowBinding3, @NonNull TextView textView3) {
        // The arguments after the root map in this order: button bar binding, name input, name
        // label, email input, phone row, notes input, button bar layout, status text, code input,
        // scroll view, address row, city row, footer text. Swapping two arguments of the same
        // type, for example the address and city rows, still compiles.
        this.toolbarInclude = ci;
        this.nameInput = editText;
        this.nameLabel = textView;
        this.emailInput = editText2;
        this.phoneRow = titledRowBinding;
        this.notesInput = editText3;
        this.buttonBar = linearLayout;
        this.statusText = textView2;
        this.codeInput = editText4;
        this.scrollView = scrollView2;
        this.addressRow = titledRowBinding2;
        this.cityRow = titledRowBinding3;
        this.footerText = textView3;
    }
}
