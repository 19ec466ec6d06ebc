// Stand-in for the DiscreteScrollView library's view: the library is not served here; a small
// working replacement written from this project's calls (a RecyclerView whose own horizontal or
// vertical LinearLayoutManager and LinearSnapHelper snap the nearest item to the centre).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are assumed to share one size. Padding equal to half the free space is set at layout, so
 * the first and last items can reach the centre. The centred item is reported to the listeners
 * once after the first layout and then whenever scrolling stops on another item.
 */
public class DiscreteScrollView extends RecyclerView {
    private final LinearLayoutManager manager;
    private final Snapper snapper = new Snapper();
    private final List<OnItemChangedListener<ViewHolder>> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer transformer;
    private int transitionMillis = 150;
    private int currentItem = NO_POSITION;
    private boolean initialPending;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        manager = new LinearLayoutManager(context, HORIZONTAL, false);
        // In this stub setLayoutManager is inherited from RecyclerView and accepts any manager,
        // unlike the library's view, which throws when a caller sets its own.
        setLayoutManager(manager);
        setClipToPadding(false);
        snapper.attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        manager.setOrientation(orientation == DSVOrientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = Math.max(1, millis);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransformer();
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        listeners.add((OnItemChangedListener<ViewHolder>) listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        currentItem = NO_POSITION;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (centreEnds()) super.onLayout(changed, l, t, r, b);
        applyTransformer();
        if (currentItem == NO_POSITION && !initialPending && getChildCount() > 0) {
            initialPending = true;
            post(() -> {
                initialPending = false;
                if (currentItem == NO_POSITION) updateCurrentItem();
            });
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyTransformer();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) updateCurrentItem();
    }

    private boolean horizontal() {
        return manager.getOrientation() == HORIZONTAL;
    }

    /** Sets the end paddings so an end item can be centred; true when they changed. */
    private boolean centreEnds() {
        View child = getChildAt(0);
        if (child == null) return false;
        boolean h = horizontal();
        int pad = Math.max(0, h ? (getWidth() - child.getWidth()) / 2 : (getHeight() - child.getHeight()) / 2);
        if (h ? pad == getPaddingLeft() && pad == getPaddingRight()
                : pad == getPaddingTop() && pad == getPaddingBottom()) return false;
        int anchor = currentItem != NO_POSITION ? currentItem : getChildAdapterPosition(child);
        if (h) setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        else setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
        manager.scrollToPositionWithOffset(Math.max(0, anchor), 0);
        return true;
    }

    private void applyTransformer() {
        if (transformer == null) return;
        boolean h = horizontal();
        float centre = h ? (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f
                : (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = h ? child.getWidth() : child.getHeight();
            if (size == 0) continue;
            float mid = h ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            transformer.transformItem(child, (mid - centre) / size);
        }
    }

    private void updateCurrentItem() {
        View snap = snapper.findSnapView(manager);
        int position = snap == null ? NO_POSITION : getChildAdapterPosition(snap);
        if (position == NO_POSITION || position == currentItem) return;
        currentItem = position;
        ViewHolder holder = getChildViewHolder(snap);
        for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    /** Snaps like LinearSnapHelper, settling in the item transition time. */
    private class Snapper extends LinearSnapHelper {
        @Nullable
        @Override
        protected SmoothScroller createScroller(@NonNull LayoutManager layoutManager) {
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View target, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(manager, target);
                    action.update(distance[0], distance[1], transitionMillis, mDecelerateInterpolator);
                }
            };
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
