/*
 * Single-choice tab list of strings. Each row gets its text, and the row at selectedPosition is
 * marked selected and shows its line indicator.
 */
package circle.lightring.assistant.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valorant.box.R;

public class CheckAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This is 0 until it is set, so the first row starts out selected.
     */
    private int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound, so both the old and the new selected row update their state.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.btn, item);

        ImageView img = holder.getView(R.id.line);


        View btn = holder.getView(R.id.btn);

        // Both branches set the selected flag and the visibility explicitly. Recycled holders keep
        // the state of their previous row, so skipping either branch would leave stale highlights.
        if (holder.getAdapterPosition() == selectedPosition) {
            btn.setSelected(true);
            img.setVisibility(View.VISIBLE);
        } else {
            btn.setSelected(false);
            img.setVisibility(View.GONE);
        }

    }

    protected CheckAdapter() {
        super(0);
    }
}
