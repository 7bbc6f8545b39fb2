/*
 * Banner adapter that turns a list of DataModel items into image pages. onCreateHolder inflates
 * banner_image_title and wraps it in TitleViewHolder, which looks up the ImageView once.
 * onBindView then loads each item's image into that cached view through Glide.
 */
package circle.lightring.assistant.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import circle.lightring.assistant.model.DataModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valorant.box.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleAdapter extends BannerAdapter<DataModel, ImageTitleAdapter.TitleViewHolder> {

    public ImageTitleAdapter(List<DataModel> datas) {
        super(datas);
    }

    @Override
    public TitleViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false, because the banner's RecyclerView
        // attaches the holder's view itself.
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    @Override
    public void onBindView(TitleViewHolder holder, DataModel data, int position, int size) {

        // The memory cache is skipped and every variant is kept on disk. Each bind therefore reads
        // the image back from disk, or from the network the first time, and never from memory.
        Glide.with(holder.itemView)
                .load(data.getImg())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);

    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
