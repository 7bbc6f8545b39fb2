/*
 * Binds each DataModel row of the article list to the item_article layout. It loads the image
 * through Glide, fills the title and description text, and shows a date string.
 */
package circle.lightring.assistant.adapter;

import android.widget.ImageView;

import circle.lightring.assistant.model.DataModel;
import circle.lightring.assistant.util.DateUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valorant.box.R;

public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide loads the image into the row's ImageView, with ic_empty showing until the load
        // finishes.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));

        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.des, item.getDes());
        // The date is not taken from the item. On every bind it is requested again from
        // DateUtil.randomDateBetween, using the fixed start "2024-05-05" and today's date, so a
        // rebound row can show a different value.
        helper.setText(R.id.date, DateUtil.randomDateBetween("2024-05-05", DateUtil.currentDate()));
    }
}
