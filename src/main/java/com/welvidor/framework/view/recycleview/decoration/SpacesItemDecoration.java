package com.welvidor.framework.view.recycleview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of `space` dp after every row but the last (to its right in a horizontal list,
 * below it in a vertical one).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION gets no offset because the view has no adapter position. The last item also
        // gets none, so the list ends flush with no trailing gap.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        // Converts dp to px, rounding to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 =
        // 8 px.
        int px = (int) (space * parent.getResources().getDisplayMetrics().density + 0.5f);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // With no layout manager the list is treated as vertical.
        if (manager != null && manager.canScrollHorizontally()) {
            outRect.right = px;
        } else {
            outRect.bottom = px;
        }
    }
}
