/*
 * Data binding for a page layout with no bound variables: executeBindings only clears dirtyFlags,
 * and hasPendingBindings reports whether any flag is set.
 */
package app.forms;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

public final class PageFormBinding extends BaseBinding {

    /**
     * The constructor never sets this field, so it starts at 0 and hasPendingBindings stays false
     * until a flag is set elsewhere.
     */
    public long dirtyFlags;

    /**
     * Maps seven layout ids to binding slots 1 through 7.
     */
    @NonNull
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.title_view, 1);
        sparseIntArray.put(R.id.list_container, 2);
        sparseIntArray.put(R.id.text_area, 3);
        sparseIntArray.put(R.id.page_list, 4);
        sparseIntArray.put(R.id.app_bar, 5);
        sparseIntArray.put(R.id.toolbar_include, 6);
        sparseIntArray.put(R.id.toolbar_1, 7);
    }

    public PageFormBinding(@NonNull View view) {
        super(view);
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock matches the locked read in hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }
}
