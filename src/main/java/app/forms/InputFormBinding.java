/*
 * Data binding for a two-field input form. mapViews gathers the layout's views into a five-slot
 * array, and the private constructor passes them up, sets view tags, and schedules the first bind.
 * On each bind, executeBindings copies the StockValue view model's getPrice and getQuantity
 * results into the name and email inputs. dirtyFlags holds pending work and is read and written
 * under the instance lock. Bit 2, set by the constructor, triggers both the text copy and
 * attaching the two watchers; bit 1 triggers only the text copy.
 */
package app.forms;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import currency.StockValue;

import util.ViewFinder;

public final class InputFormBinding extends InputFormBaseBinding {
    @NonNull
    public static final SparseIntArray viewIdMap;

    public final TextWatcherListener nameWatcher;
    public final TextWatcherListener emailWatcher;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Slots 3 and 4 are filled from these two ids and later cast to TextView for the labels.
        sparseIntArray.put(R.id.button_save, 3);
        sparseIntArray.put(R.id.button_update, 4);
    }

    public InputFormBinding(View view) {
        // The views are gathered by mapViews as an argument of the delegating call, so they exist
        // before the superclass constructor runs.
        this(view, InputFormBinding.mapViews(view));
    }

    private InputFormBinding(View view, Object[] bindings) {
        // Slot 2 becomes the name input, slot 4 the name label, slot 1 the email input, and slot 3
        // the email label.
        super(view, ((EditText)bindings[2]), ((TextView)bindings[4]), ((EditText)bindings[1]), ((TextView)bindings[3]));
        TextWatcherListener nameListener = new TextWatcherListener(this, 0);
        this.nameWatcher = nameListener;
        TextWatcherListener emailListener = new TextWatcherListener(this, 1);
        this.emailWatcher = emailListener;
        this.dirtyFlags = -1L;
        this.nameInput.setTag(null);
        LinearLayout root = (LinearLayout)bindings[0];
        root.setTag(null);
        this.emailInput.setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only bit 2 is left pending, so the first bind sets both the text and the watchers.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    // Collects the layout's views into the slots listed in viewIdMap.
    private static Object[] mapViews(View view) {
        Object[] bindings = new Object[5];
        ViewDataBinding.mapBindings(view, bindings, viewIdMap, true);
        return bindings;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so any flag set during
            // binding waits for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StockValue viewModel_ = this.viewModel;
        long changed = 3L & dirty;
        String email;
        String name;
        // With no view model, both inputs receive null text.
        if(changed != 0L && viewModel_ != null) {
            email = viewModel_.getQuantity();
            name = viewModel_.getPrice();
        }
        else {
            email = null;
            name = null;
        }
        if(changed != 0L) {
            ViewFinder.setText(this.nameInput, name);
            ViewFinder.setText(this.emailInput, email);
        }
        if((dirty & 2L) != 0L) {
            ViewFinder.setTextWatcher(this.nameInput, this.nameWatcher);
            ViewFinder.setTextWatcher(this.emailInput, this.emailWatcher);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
}
