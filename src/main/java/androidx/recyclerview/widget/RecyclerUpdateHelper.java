/*
 * Applies adapter changes to a RecyclerView by working directly on its internals: mChildHelper for
 * attached children, mRecycler for cached holders, mState, and mLayout for the layout manager.
 * dispatchUpdate routes an AdapterChange to the layout manager by its command. The offsetPositions
 * methods shift the mPosition of attached and cached holders, then request a layout.
 * markRangeUpdated flags holders in a range so they are bound again. The animate methods hand a
 * holder to the ItemMoveAnimator and post its runner when there is pending work.
 */
package androidx.recyclerview.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import anim.ItemBounds;
import recycler.AdapterChange;
import recycler.ItemMoveAnimator;

import java.util.ArrayList;

public final class RecyclerUpdateHelper {
    /**
     * Every method works on this one list; it is fixed at construction.
     */
    public final RecyclerView recyclerView;
    /**
     * Stays null when the single-argument constructor is used, so getRoot then returns null.
     */
    private NestedScrollView rootView;

    // Keeps the root view (getRoot) and the list.
    public RecyclerUpdateHelper(NestedScrollView view, RecyclerView recyclerView) {
        this.rootView = view;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    // Forwards the change to the layout manager according to its command.
    public void dispatchUpdate(@NonNull AdapterChange change) {
        // Commands 1, 2, 4 and 8 go to onItemsAdded, onItemsRemoved, onItemsUpdated and
        // onItemsMoved; any other value does nothing.
        int command = change.command;
        RecyclerView recyclerView = this.recyclerView;
        if (command != 1) {
            if (command != 2) {
                if (command != 4) {
                    if (command == 8) {
                        // LayoutManager.onItemsMoved takes (from, to, itemCount), so itemCount is
                        // passed here as the target position and the moved count is fixed at 1.
                        recyclerView.mLayout.onItemsMoved(recyclerView, change.positionStart, change.itemCount, 1);
                    }
                } else {
                    recyclerView.mLayout.onItemsUpdated(recyclerView, change.positionStart, change.itemCount);
                }
            } else {
                recyclerView.mLayout.onItemsRemoved(recyclerView, change.positionStart, change.itemCount);
            }
        } else {
            recyclerView.mLayout.onItemsAdded(recyclerView, change.positionStart, change.itemCount);
        }
    }

    /**
     * Shifts every holder at position start or above up by count; for example, start 3 and count 2
     * moves a holder at 5 to 7 and leaves one at 2 alone. Layout is requested and
     * mItemsAddedOrRemoved is set even when no holder moved.
     */
    public void offsetPositionsForAdd(int start, int count) {
        RecyclerView recyclerView = this.recyclerView;
        // The unfiltered count includes children hidden for animations, so those holders are
        // shifted as well.
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        for (int index = 0; index < childCount; index++) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            if (holder != null && !holder.shouldIgnore() && holder.mPosition >= start) {
                holder.offsetPosition(count, false);
                // mStructureChanged is set only when an attached holder actually moved.
                recyclerView.mState.mStructureChanged = true;
            }
        }
        ArrayList cached = recyclerView.mRecycler.mCachedViews;
        int size = cached.size();
        for (int index = 0; index < size; index++) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) cached.get(index);
            if (holder != null && holder.mPosition >= start) {
                // Cached holders skip the shouldIgnore check and pass true for applyToPreLayout,
                // unlike attached ones.
                holder.offsetPosition(count, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Moves one item from from to to. The moved holder jumps by to - from, and the others inside
     * the range slide one step the other way. For example, from 2 to 5 maps 2 to 5 and maps 3, 4
     * and 5 to 2, 3 and 4. From 5 to 2 maps 5 to 2 and maps 2, 3 and 4 to 3, 4 and 5.
     */
    public void offsetPositionsForMove(int from, int to) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        int cachedOffset = -1;
        int low;
        int high;
        int childOffset;
        // The range is inclusive at both ends, whichever direction the move takes.
        if (from < to) {
            low = from;
            high = to;
            childOffset = -1;
        } else {
            high = from;
            low = to;
            childOffset = 1;
        }
        for (int index = 0; index < childCount; index++) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            if (holder != null) {
                int position = holder.mPosition;
                if (position >= low && position <= high) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(childOffset, false);
                    }
                    recyclerView.mState.mStructureChanged = true;
                }
            }
        }
        RecyclerView.Recycler recycler = recyclerView.mRecycler;
        int cachedLow;
        int cachedHigh;
        if (from < to) {
            cachedLow = from;
            cachedHigh = to;
        } else {
            cachedHigh = from;
            cachedLow = to;
            // cachedOffset starts at -1, so it becomes +1 only for a move toward a lower position,
            // matching childOffset.
            cachedOffset = 1;
        }
        ArrayList cached = recycler.mCachedViews;
        int size = cached.size();
        for (int index = 0; index < size; index++) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) cached.get(index);
            if (holder != null) {
                int position = holder.mPosition;
                if (position >= cachedLow && position <= cachedHigh) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false);
                    } else {
                        holder.offsetPosition(cachedOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Covers positions start through start + count - 1; for example, start 4 and count 3 flags 4,
     * 5 and 6. Attached holders are flagged and kept, while matching cached holders are flagged
     * and then recycled.
     */
    public void markRangeUpdated(int start, int count) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        int end = count + start;
        for (int index = 0; index < childCount; index++) {
            View view = recyclerView.mChildHelper.getUnfilteredChildAt(index);
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(view);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.mPosition;
                if (position >= start && position < end) {
                    holder.addFlags(2);
                    holder.addFlags(1024);
                    ((RecyclerView.LayoutParams) view.getLayoutParams()).mInsetsDirty = true;
                }
            }
        }
        RecyclerView.Recycler recycler = recyclerView.mRecycler;
        ArrayList cached = recycler.mCachedViews;
        // The loop runs backward because recycleCachedViewAt removes the entry from mCachedViews;
        // going down keeps the indices not yet visited valid.
        for (int index = cached.size() - 1; index >= 0; index--) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) cached.get(index);
            if (holder != null) {
                int position = holder.mPosition;
                if (position >= start && position < end) {
                    holder.addFlags(2);
                    recycler.recycleCachedViewAt(index);
                }
            }
        }
        recyclerView.mItemsChanged = true;
    }

    /**
     * This constructor leaves rootView null.
     */
    public RecyclerUpdateHelper(RecyclerView view) {
        recyclerView = view;
    }

    // A hidden holder is never returned, even when it matches the position.
    public RecyclerView.ViewHolder findViewHolderForPosition(int position) {
        RecyclerView recyclerView = this.recyclerView;
        int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        RecyclerView.ViewHolder found = null;
        for (int index = 0; index < childCount; index++) {
            RecyclerView.ViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(index));
            // Stops at the first visible, non-removed match. A hidden match is kept only until a
            // visible one turns up, so the result is the first visible holder at the position, or
            // null.
            if (holder != null && !holder.isRemoved() && holder.mPosition == position) {
                if (!recyclerView.mChildHelper.isHidden(holder.itemView)) {
                    found = holder;
                    break;
                }
                found = holder;
            }
        }
        if (found == null) {
            return null;
        }
        if (recyclerView.mChildHelper.isHidden(found.itemView)) {
            return null;
        }
        return found;
    }

    /**
     * A null child, for instance from an index past the end, skips the detach notification but
     * still reaches removeViewAt.
     */
    public void detachViewAt(int index) {
        RecyclerView recyclerView = this.recyclerView;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.dispatchChildDetached(childAt);
            // The view animation is cleared before removal so it does not keep running on a
            // detached view.
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * If pre is null or has the same left and top as post, the holder fades in: it is reset, set
     * to alpha 0, queued in pendingAdditions, and the runner is always posted. Otherwise
     * animateMove's result decides whether to post. post must be non-null whenever pre is not. For
     * example, pre (10,20) with post (10,50) moves; pre (10,20) with post (10,20) fades in.
     */
    public void animateAppearance(@NonNull RecyclerView.ViewHolder holder, @Nullable ItemBounds pre, @Nullable ItemBounds post) {
        RecyclerView recyclerView = this.recyclerView;
        // Keeps the holder out of the recycled pool while the animation owns it.
        holder.setIsRecyclable(false);
        ItemMoveAnimator animator = (ItemMoveAnimator) recyclerView.mItemAnimator;
        boolean runPending;
        if (pre != null && (pre.left != post.left || pre.top != post.top)) {
            runPending = animator.animateMove(holder, pre.left, pre.top, post.left, post.top);
        } else {
            animator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0F);
            animator.pendingAdditions.add(holder);
            runPending = true;
        }
        if (runPending) {
            recyclerView.postAnimationRunner();
        }
    }

    public void animateDisappearance(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemBounds pre, @Nullable ItemBounds post) {
        RecyclerView recyclerView = this.recyclerView;
        // The holder is taken off the recycler's scrap first, so it is not reused while it
        // animates out.
        recyclerView.mRecycler.unscrapView(holder);
        holder.setIsRecyclable(false);
        ItemMoveAnimator animator = (ItemMoveAnimator) recyclerView.mItemAnimator;
        int oldLeft = pre.left;
        int oldTop = pre.top;
        View itemView = holder.itemView;
        // Without post bounds, the view's current left and top serve as the end point.
        int newLeft = post == null ? itemView.getLeft() : post.left;
        int newTop = post == null ? itemView.getTop() : post.top;
        boolean runPending;
        // A removed holder always goes to pendingRemovals, even if its position changed. For
        // example, pre (0,100) with the view now at (0,40) and not removed becomes a move from 100
        // to 40.
        if (!holder.isRemoved() && (oldLeft != newLeft || oldTop != newTop)) {
            // The view is laid out at the end position with its current size before animateMove is
            // asked to animate from the old position.
            itemView.layout(newLeft, newTop, itemView.getWidth() + newLeft, itemView.getHeight() + newTop);
            runPending = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop);
        } else {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            runPending = true;
        }
        if (runPending) {
            recyclerView.postAnimationRunner();
        }
    }

}
