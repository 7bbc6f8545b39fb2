/*
 * Binds DataModel rows to item_page1. It loads the image with a placeholder, shows the item's
 * description in the title view, and adds a date string.
 */
package circle.lightring.assistant.adapter;

import android.widget.ImageView;

import circle.lightring.assistant.model.DataModel;
import circle.lightring.assistant.util.DateUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valorant.box.R;

public class Page1Adapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public Page1Adapter() {
        super(R.layout.item_page1);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));

        // The title view shows getDes(), not getTitle().
        helper.setText(R.id.title, item.getDes());

        // The date is requested again from DateUtil.randomDateBetween between "2024-05-05" and
        // today on each bind, so it can change when the row rebinds.
        helper.setText(R.id.date, DateUtil.randomDateBetween("2024-05-05", DateUtil.currentDate()));
    }
}
