/*
 * Checks, under Robolectric, the insets that two grid item decorations give chosen positions and
 * how CheckAdapter marks its selected row. show attaches a RecyclerView with a GridLayoutManager
 * as the activity's content and waits for its first layout. offsets then asks the layout manager
 * for one laid-out item's decoration insets. The expected rectangles are exact pixel values for
 * the arguments each test passes.
 */
package circle.lightring.assistant.space;

import static circle.lightring.assistant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import circle.lightring.assistant.adapter.BtnAdapter;
import circle.lightring.assistant.adapter.CheckAdapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valorant.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListLayoutTest {

    private final Activity screen = Robolectric.setupActivity(Activity.class);

    private RecyclerView show(int spanCount, RecyclerView.Adapter<?> adapter, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new GridLayoutManager(screen, spanCount));
        list.setAdapter(adapter);
        list.addItemDecoration(decoration);
        screen.setContentView(list);
        // Looking items up by adapter position in offsets only works once they are laid out; a
        // position without a view holder would end in a NullPointerException there.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static Rect offsets(RecyclerView list, int position) {
        Rect offsets = new Rect();
        list.getLayoutManager().calculateItemDecorationsForChild(list.findViewHolderForAdapterPosition(position).itemView, offsets);
        return offsets;
    }

    @Test
    public void gridSpacingSplitsTheGapBetweenColumns() {
        // Six items in three columns make two rows, so position 0 is the left column of row one
        // and position 4 the middle of row two: the left item gets 0 left and 20 right, the middle
        // one 10 on each side plus a top of 10 that row one lacks.
        RecyclerView list = show(3, new BtnAdapter(Collections.nCopies(6, R.mipmap.ic_empty)), new GridSpacingItemDecoration(3, 30, 10, false, 0));
        assertEquals(new Rect(0, 0, 20, 0), offsets(list, 0));
        assertEquals(new Rect(10, 10, 10, 0), offsets(list, 4));
    }

    @Test
    public void sectionGapsAreEvenAcrossFourColumns() {
        List<SectionEntity> items = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            boolean header = i == 0;
            items.add(() -> header);
        }
        RecyclerView list = show(4, new BaseSectionQuickAdapter<SectionEntity, BaseViewHolder>(R.layout.item_btn, R.layout.item_btn, items) {
            @Override
            protected void convertHeader(BaseViewHolder holder, SectionEntity item) {
            }

            @Override
            protected void convert(BaseViewHolder holder, SectionEntity item) {
            }
        }, new GridSectionAverageGapItemDecoration(8, 4, 16, 12));
        // Edge 16 and item gap 8 give 14 per column; neighbours' facing insets add up to 8.
        assertEquals(new Rect(0, 0, 0, 0), offsets(list, 0));
        // The expectations put items 1 to 4 in the first row, so the header fills a row alone;
        // left insets step 16, 10, 4, -2 and each right is 14 minus the left, e.g. 14 - 16 = -2.
        assertEquals(new Rect(16, 12, -2, 0), offsets(list, 1));
        assertEquals(new Rect(10, 12, 4, 0), offsets(list, 2));
        assertEquals(new Rect(4, 12, 10, 0), offsets(list, 3));
        assertEquals(new Rect(-2, 12, 16, 0), offsets(list, 4));
        // Position 6 is the second column of the second and last item row (5 to 8), so it repeats
        // position 2's left and right and differs only in top and bottom.
        assertEquals(new Rect(10, 4, 4, 12), offsets(list, 6));
    }

    @Test
    public void checkAdapterMarksTheChosenRow() {
        // The row is built in code with the two ids the assertions read back, btn and line, so no
        // layout file is needed.
        CheckAdapter adapter = new CheckAdapter() {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.addView(new TextView(parent.getContext()));
                row.getChildAt(0).setId(R.id.btn);
                row.addView(new ImageView(parent.getContext()));
                row.getChildAt(1).setId(R.id.line);
                return new BaseViewHolder(row);
            }
        };
        adapter.setList(Arrays.asList("a", "b", "c"));
        show(1, adapter, new RecyclerView.ItemDecoration() {
        });
        adapter.setSelectedPosition(2);
        // The selection changes after the first layout, so the test waits for row 2 to be bound
        // again before reading row 0.
        waitFor(() -> adapter.getViewByPosition(2, R.id.btn).isSelected());
        assertFalse(adapter.getViewByPosition(0, R.id.btn).isSelected());
        assertEquals(ViewGroup.GONE, adapter.getViewByPosition(0, R.id.line).getVisibility());
    }
}
