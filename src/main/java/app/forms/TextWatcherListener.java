/*
 * Writes each edit of one input field into the current `StockValue` of an `InputFormBinding`. The
 * `kind` value decides which setter receives the text. Only `afterTextChanged` does work, so the
 * value always gets the finished text of an edit.
 */
package app.forms;

import android.text.Editable;
import android.text.TextWatcher;

import currency.StockValue;

/**
 * Writes the text typed into a row's input back to the row's StockValue: kind 0 is the name
 * input (price), kind 1 the email input (quantity).
 */
public final class TextWatcherListener implements TextWatcher {
    private final InputFormBinding binding;
    private final int kind;

    public TextWatcherListener(InputFormBinding binding, int kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StockValue viewModel = binding.viewModel;
        // Before the binding has a view model, edits are dropped and not queued.
        if (viewModel == null) {
            return;
        }
        // Any kind other than 0 is treated as quantity.
        if (kind == 0) {
            // The whole current text is passed on every edit, so typing "12" calls `setPrice("1")`
            // and then `setPrice("12")`.
            viewModel.setPrice(s.toString());
        } else {
            viewModel.setQuantity(s.toString());
        }
    }
}
