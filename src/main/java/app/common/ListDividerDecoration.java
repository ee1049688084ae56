/*
 * Draws the theme's list divider drawable between RecyclerView items and reserves space for it.
 * The constructor reads android.R.attr.listDivider from the context's theme and accepts only
 * LinearLayoutManager's HORIZONTAL or VERTICAL. getItemOffsets adds the divider's intrinsic height
 * below each item when vertical, or its intrinsic width to the right when horizontal. onDraw then
 * paints the divider into that gap, spanning the parent's padded width or height.
 */
package app.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public final Drawable divider;


    public int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // Index 0 is the only attribute in ATTRS. recycle returns the TypedArray to its pool, so
        // it has to come after the read.
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        // Any value other than the two LinearLayoutManager constants throws, so the drawing and
        // offset code only needs two branches.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "invalid orientation");
        }
        this.orientation = orientation;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            final int left = parent.getPaddingLeft();
            // The divider spans the parent's width minus its left and right padding.
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            // no divider below the last child
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // Example: a child whose bottom is at y=200, with bottomMargin 4 and a 2px
                // divider, gets divider bounds from top 204 to bottom 206.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            // Unlike the vertical branch, this loop also draws a divider after the last child.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets this offset, including the last one. With a 2px divider, each vertical
        // item gets 2px of extra space below it.
        if (this.orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
