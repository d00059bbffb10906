/*
 * Holds the name and email inputs, their labels, and a bindable StockValue view model;
 * InputFormBinding supplies the views and reads viewModel when it binds.
 */
package app.forms;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import currency.StockValue;

public abstract class InputFormBaseBinding extends ViewDataBinding {
    /**
     * Set once to 0 in the static block below.
     */
    public static final int defaultValue;

    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView emailLabel;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final TextView nameLabel;

    @Bindable
    public StockValue viewModel;

    static {
        defaultValue = 0;
    }

    /**
     * The argument order is name input, name label, email input, email label.
     */
    public InputFormBaseBinding(@NonNull View view, EditText editText, TextView textView, EditText editText2, TextView textView2) {
        super(view);
        this.nameInput = editText;
        this.nameLabel = textView;
        this.emailInput = editText2;
        this.emailLabel = textView2;
    }
}
