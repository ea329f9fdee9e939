/*
 * Builder gathers size, colour and the last-divider flag, build() makes the decoration and addTo
 * attaches it to a list. getItemOffsets reserves the gap and onDraw paints it, and both get their
 * sizes from computeOffsets, so the painted strips always fill the space set aside. Only the
 * bottom and right edges of an item ever get space. A list whose layout manager is neither linear
 * nor grid gets no dividers.
 */
package com.caltezo.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws dividers of one size and colour between the items of a RecyclerView. In a linear list the
 * divider follows each item along the scroll direction; in a grid it also separates the columns
 * (no divider after the last column). hideLastDivider drops the divider after the last item, or
 * after the last row of a grid.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int size;
    private final boolean hideLastDivider;
    private final Paint paint = new Paint();

    public RecyclerViewDivider(int size, int color, boolean hideLastDivider) {
        this.size = size;
        this.hideLastDivider = hideLastDivider;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void addTo(RecyclerView recyclerView) {
        // Removing first means calling addTo twice on one list still leaves a single copy, so
        // dividers are not painted twice.
        recyclerView.removeItemDecoration(this);
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        computeOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // This one Rect serves every child; computeOffsets clears it before each use.
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            computeOffsets(offsets, child, parent, state);
            // Translation is added so the strips move with items while they animate.
            int left = child.getLeft() + Math.round(child.getTranslationX());
            int top = child.getTop() + Math.round(child.getTranslationY());
            int right = child.getRight() + Math.round(child.getTranslationX());
            int bottom = child.getBottom() + Math.round(child.getTranslationY());
            if (offsets.bottom > 0) {
                // The bottom strip reaches past the right edge by the right offset, filling the
                // grid corner where the two strips meet: with size 2, right 100 and bottom 50, it
                // covers x 0 to 102 and y 50 to 52.
                canvas.drawRect(left, bottom, right + offsets.right, bottom + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                canvas.drawRect(right, top, right + offsets.right, bottom, paint);
            }
        }
    }

    /**
     * Dividers go on the bottom and right sides of an item only.
     */
    private void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // A view being removed has no adapter position; it and an empty list get no space.
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            // With 3 spans, an item at span index 1 of size 1 gives 1 + 1 = 2 < 3 and gets a side
            // divider; one at index 2 gives 3 and gets none.
            boolean lastInLine = lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) >= spanCount;
            // With 7 items in 3 columns, the last item is in group 2, so only item 6 is on the
            // last line.
            boolean lastLine = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(count - 1, spanCount);
            int across = lastInLine ? 0 : size;
            int along = lastLine && hideLastDivider ? 0 : size;
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                outRect.set(0, 0, across, along);
            } else {
                // In a horizontal grid the scroll direction is sideways, so the along gap goes on
                // the right and the across gap at the bottom.
                outRect.set(0, 0, along, across);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int along = position == count - 1 && hideLastDivider ? 0 : size;
            if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                outRect.set(0, 0, 0, along);
            } else {
                outRect.set(0, 0, along, 0);
            }
        }
    }

    /**
     * Size is in pixels (1dp unless set); colour defaults to light grey.
     */
    public static class Builder {
        private int size;
        private int color = Color.LTGRAY;
        private boolean hideLastDivider;

        public Builder(Context context) {
            // Rounded density gives about 1dp: 2.75 becomes 3px; the max keeps at least 1px where
            // the density rounds down to 0.
            size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder hideLastDivider() {
            this.hideLastDivider = true;
            return this;
        }

        public RecyclerViewDivider build() {
            return new RecyclerViewDivider(size, color, hideLastDivider);
        }
    }
}
