/*
 * Spaces grid items apart by the size of a divider drawable and paints that drawable in the gaps.
 * getItemOffsets reserves room before every item except the one at layout position 0, and
 * onDrawOver then draws, for each attached child, a strip to its left and a band above it reaching
 * the parent's right edge. Both methods do nothing while divider is null.
 */
package circle.lightring.assistant.space;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    private Drawable divider;    //分割线
    private int orientation;    //GridLayoutManager.VERTICAL或HORIZONTAL


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(divider == null){
            return;
        }
        if (parent.getChildLayoutPosition(view) < 1) {
            // 第一个条目不需要偏移
            return;
        }
        // Only one side is widened: the divider's intrinsic height above the item for a vertical
        // list, or its intrinsic width to the left for a horizontal one. Any other orientation
        // value leaves outRect untouched.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(divider == null){
            return;
        }
        int childSize = parent.getChildCount();
        int parentWidth = parent.getWidth();
        // Loops over the children currently attached, not the whole adapter, so only laid-out
        // items get strips; onDrawOver runs after the children are drawn, so the strips appear on
        // top of them.
        for (int i = 0; i < childSize; i++){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            //left距离
            int left = parent.getPaddingLeft() + child.getPaddingLeft();
            //top
            int top = child.getTop() - layoutParams.topMargin - divider.getIntrinsicHeight();
            //right
            int right = parentWidth;
            //bottom
            int bottom = child.getTop() - layoutParams.topMargin;



            //top
            int stripTop = child.getTop() + layoutParams.topMargin;
            //bottom
            int stripBottom = child.getBottom() + layoutParams.bottomMargin;
            //right
            int stripRight = child.getLeft() - layoutParams.leftMargin;
            //left
            int stripLeft = child.getLeft() - layoutParams.leftMargin - divider.getIntrinsicWidth();

            // One drawable serves both strips by resetting its bounds before each draw, so the
            // left strip must be drawn before the bounds are replaced.
            divider.setBounds(stripLeft, stripTop, stripRight, stripBottom);
            divider.draw(c);

            // The top band starts at the parent's left padding plus the child's own left padding,
            // spans to the full parent width, and ends at the child's top minus its top margin,
            // one intrinsic height tall.
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);



        }
    }
}
