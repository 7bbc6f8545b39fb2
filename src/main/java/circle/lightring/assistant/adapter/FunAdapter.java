/*
 * Grid or list of drawable resource ids inflated from item_fun. Each row shows its id in the img
 * view.
 */
package circle.lightring.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valorant.box.R;

import java.util.List;

public class FunAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public FunAdapter(List<Integer> datas) {
        super(R.layout.item_fun,datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
       // The item is a drawable resource id, so the list must contain only valid drawable ids.
       helper.setImageResource(R.id.img,item);
    }
}
