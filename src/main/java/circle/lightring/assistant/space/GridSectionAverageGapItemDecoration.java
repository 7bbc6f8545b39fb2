/*
 * Gives grid items in a sectioned list even horizontal spacing, with a fixed gap at both outer
 * edges, a row gap between rows, and a section gap above the first and below the last row of each
 * section. On first use, getItemOffsets binds to the RecyclerView's BaseSectionQuickAdapter and
 * registers an observer that rebuilds the section ranges on every data change. Pixel sizes are
 * converted from dp once, lazily, using the span count at that moment. Items whose entity
 * isHeader() get zero offsets, and any other layout manager or adapter type falls back to the
 * default offsets.
 */
package circle.lightring.assistant.space;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Index ranges of non-header items between header entries, in data order. The list is rebuilt
     * from scratch on each change and scanned linearly by findSection.
     */
    private List<Section> sections = new ArrayList<>();
    private BaseSectionQuickAdapter adapter;
    private SectionDataObserver dataObserver = new SectionDataObserver();
    private float itemGapDp;
    /**
     * -1 means the value has not been converted yet; getItemOffsets calls computePixelSizes while
     * this or rowGapPx is negative.
     */
    private int itemGapPx = -1;
    private float rowGapDp;
    private int rowGapPx = -1;
    private float edgeGapDp;
    private int edgeGapPx;
    private float sectionGapDp;
    private int sectionGapPx;
    /**
     * Total horizontal inset (left plus right) that every item takes, so that all columns end up
     * the same width.
     */
    private int averageGapPx;

    public GridSectionAverageGapItemDecoration(float itemGapDp, float rowGapDp, float edgeGapDp, float sectionGapDp) {
        this.itemGapDp = itemGapDp;
        this.rowGapDp = rowGapDp;
        this.edgeGapDp = edgeGapDp;
        this.sectionGapDp = sectionGapDp;
    }

    /**
     * Every notification, whatever its range, triggers a full rebuild, because an inserted or
     * removed header can shift every later section boundary.
     */
    class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            rebuildSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            rebuildSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildSections();
        }
    }

    /**
     * Returns the first section whose inclusive range holds position, or null when none does, for
     * example at a header position.
     */
    private Section findSection(int position) {
        Section resultSection = null;
        for (Section section : sections) {
            if (section.contains(position)) {
                resultSection = section;
                break;
            }
        }
        return resultSection;
    }

    /**
     * nextSectionPosition is a 1-based index within the section. The last row holds the remainder,
     * or a full row when the count divides evenly. Example: with 7 items and span 3 the remainder
     * is 1, so only index 7 (> 6) is in the last row; with 6 items and span 3, indexes 4 to 6 (>
     * 3) are.
     */
    private boolean isInLastRow(int nextSectionPosition, int spanCount, int totalCount) {
        int remainder = totalCount % spanCount;
        return nextSectionPosition > totalCount - (remainder != 0 ? remainder : spanCount);
    }

    /**
     * An item whose isHeader() is true closes the running section, and the next section starts just after
     * it. Those items are never inside any section range.
     */
    private void rebuildSections() {
        if (adapter == null) {
            return;
        }
        sections.clear();

        // Starts at 0 so the items before the first header, if any, form a section of their own.
        Section previousSection = new Section();
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            SectionEntity entity = (SectionEntity) adapter.getItem(i);
            if (entity != null && entity.isHeader()) {
                // A header at index 0 has nothing before it, so no empty leading section is
                // emitted.
                if (i != 0) {
                    previousSection.end = i - 1;
                    sections.add(previousSection);
                }
                previousSection = new Section();
                previousSection.start = i + 1;
            } else {
                // Each non-header item, or a null entity, extends the running section up to
                // itself.
                previousSection.end = i;
            }
        }

        // The section after the final header is still held only in previousSection, so it is
        // appended here. With no headers at all, it is the single section covering every item.
        if (!sections.contains(previousSection)) { //section piece of last category
            sections.add(previousSection);
        }
    }

    /**
     * Moves the observer from any earlier adapter to the new one, so only one adapter drives
     * rebuilds. It then builds the sections immediately, because the observer only fires on later
     * changes.
     */
    private void bindAdapter(BaseSectionQuickAdapter<SectionEntity, BaseViewHolder> baseSectionQuickAdapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = baseSectionQuickAdapter;
        this.adapter.registerAdapterDataObserver(dataObserver);
        rebuildSections();
    }

    /**
     * Converts the four dp values with the display's metrics; the int casts truncate to whole
     * pixels. averageGapPx is the two edge gaps plus the spanCount - 1 inner gaps, shared over
     * spanCount columns, with integer division.
     */
    private void computePixelSizes(RecyclerView parent, int spanCount) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = parent.getDisplay();
            display.getMetrics(displayMetrics);
        }
        itemGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemGapDp, displayMetrics);
        rowGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rowGapDp, displayMetrics);
        edgeGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, edgeGapDp, displayMetrics);
        sectionGapPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionGapDp, displayMetrics);
        averageGapPx = (edgeGapPx * 2 + itemGapPx * (spanCount - 1)) / spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (layoutManager instanceof GridLayoutManager && adapter instanceof BaseSectionQuickAdapter) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            BaseSectionQuickAdapter gridAdapter = (BaseSectionQuickAdapter) parent.getAdapter();
            // Rebinds whenever the RecyclerView's adapter differs from the last one seen, which
            // also covers the very first call.
            if (this.adapter != gridAdapter) {
                bindAdapter(gridAdapter);
            }

            int spanCount = gridLayoutManager.getSpanCount();

            // Header views added through the adapter come before the data items, so
            // getHeaderLayoutCount() is subtracted to get the index into the adapter's data.
            int position = parent.getChildAdapterPosition(view) - this.adapter.getHeaderLayoutCount(); //真实位置
            SectionEntity entity = (SectionEntity) gridAdapter.getItem(position);
            // Null items and items whose isHeader() is true get no spacing at all.
            if (entity == null || entity.isHeader()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            Section section = findSection(position);
            // Conversion waits until here because it needs the RecyclerView's display and span
            // count. It runs once, so a later change of span count does not recompute
            // averageGapPx.
            if (itemGapPx < 0 || rowGapPx < 0) {
                computePixelSizes(parent, spanCount);
            }

            // Defaults are a row gap above every item and none below; the section checks further
            // down override both.
            outRect.top = rowGapPx;
            outRect.bottom = 0;

            // 1-based index within the section, so column 1 is the leftmost and column 0 the
            // rightmost (index % spanCount wraps to 0 on the last column). With span 1 every item
            // lands in column 0: averageGapPx is then 2 * edgeGapPx, so both sides get edgeGapPx.
            int index = position + 1 - section.start;
            // Example with span 4, edge 12 and item 8: averageGapPx = (24 + 24) / 4 = 12. The
            // columns get 12/0, 8/4, 4/8 and 0/12, so each inner gap is 8 and each outer edge is
            // 12.
            int column = index % spanCount;
            if (column == 1) { //左边缘
                outRect.left = edgeGapPx;
                outRect.right = averageGapPx - outRect.left;
            } else if (column == 0) { //右边缘
                // Mirror of the left edge: the right inset becomes edgeGapPx and the left inset
                // takes the rest of averageGapPx.
                outRect.left = averageGapPx - edgeGapPx;
                outRect.right = averageGapPx - outRect.left;
            } else { //中间
                // Example: item 8, edge 16, average 16. Left column gets 16/0, middle 8/8, right
                // 0/16. Each pair of neighbours sums to 8, so each column's left moves on by
                // itemGapPx - averageGapPx.
                outRect.left = edgeGapPx + (column - 1) * (itemGapPx - averageGapPx);
                outRect.right = averageGapPx - outRect.left;
            }

            // Indexes 1 to spanCount form the first row, whose top becomes the section gap instead
            // of the row gap.
            if (index - spanCount <= 0) { // first row in section
                outRect.top = sectionGapPx;
            }
            // Only the last row gets a bottom inset. Between two sections the space is therefore
            // sectionGapPx below, plus sectionGapPx above the next section's first row, with the
            // header item between them at zero offset.
            if (isInLastRow(index, spanCount, section.count())) { // last row in section
                outRect.bottom = sectionGapPx;
            }
        } else {
            // Other layout managers or adapters get the default ItemDecoration result, which is
            // zero on all sides.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * Inclusive range of data positions holding one section's non-header items; count() is end -
     * start + 1.
     */
    private class Section {
        public int start = 0; //开始位置
        public int end = 0; //结束位置


        public boolean contains(int position) {
            return position >= start && position <= end;
        }

        public int count() {
            return end - start + 1;
        }

        @Override
        public String toString() {
            return "Section{" +
                    "startPos=" + start +
                    ", endPos=" + end +
                    '}';
        }
    }
}
