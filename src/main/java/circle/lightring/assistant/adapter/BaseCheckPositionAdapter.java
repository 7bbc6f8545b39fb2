/*
 * Abstract adapter base that hands 0 to BaseQuickAdapter as the layout resource and adds no
 * members of its own.
 */
package circle.lightring.assistant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseCheckPositionAdapter<T,VH extends BaseViewHolder> extends BaseQuickAdapter<T,VH> {

    protected BaseCheckPositionAdapter() {
        super(0);
    }
}
