/*
 * Spaces a fixed-column grid so every column keeps the same width. The horizontal spacing is split
 * across each item's left and right insets, and rowSpacing is placed above every item outside the
 * first row.
 */
package circle.lightring.assistant.space;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//一行显示个数
    private int spacing;//间距
    private int rowSpacing;

    /**
     * Argument order is spanCount, rowSpacing, then spacing.
     */
    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int spacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int column = itemPosition % spanCount;

        // Example with span 5 and spacing 20: column 0 gets 0/16, column 1 gets 4/12, and column 4
        // gets 16/0. Adjacent right and left insets sum to 20, and the outer edges get none.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (itemPosition >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
