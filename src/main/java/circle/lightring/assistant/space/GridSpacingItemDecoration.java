/*
 * Spaces grid items evenly, skipping the first headerCount adapter positions, which get zero
 * offsets. Without reverseLayout it leaves the outer edges bare and puts rowSpacing above every
 * row but the first. With reverseLayout it also pads the outer edges, puts rowSpacing above the
 * first row only, and puts spacing below every item.
 */
package circle.lightring.assistant.space;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;//一行显示个数
    private int spacing;//间距
    private int rowSpacing;
    private boolean reverseLayout;
    private int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing, int rowSpacing, boolean reverseLayout, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
        this.reverseLayout = reverseLayout;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Positions are counted from the first grid item, so header rows do not shift the columns.
        int itemPosition = parent.getChildAdapterPosition(view) - headerCount;

        if (itemPosition >= 0) {
            int column = itemPosition % spanCount;
            if (reverseLayout) {
                // Split that includes the edges. Example with span 3 and spacing 30: the columns
                // get 30/10, 20/20 and 10/30, so each gap between items and at each edge is 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (itemPosition < spanCount) outRect.top = rowSpacing;
                outRect.bottom = spacing;
            } else {
                // Split without edges. Span 3 and spacing 30 give 0/20, 10/10 and 20/0, so inner
                // gaps are 30 and the outer edges are 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (itemPosition >= spanCount) outRect.top = rowSpacing;
            }
        } else {
            // Positions before headerCount take no spacing on any side.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }

    }
}
