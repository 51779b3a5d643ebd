package com.brirovex.johnnyrockets.adapter.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the cells of a grid with spanCount columns: every cell gets the same gap,
 * and the outer edges get a full gap too.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACING_DP = 8;

    private int mSpanCount;

    public GridItemDecoration(int spanCount) {
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spacing = Math.round(SPACING_DP * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;

        outRect.left = spacing - column * spacing / mSpanCount;
        outRect.right = (column + 1) * spacing / mSpanCount;
        if (position < mSpanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
