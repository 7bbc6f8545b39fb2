/*
 * Shows a start button above a feed container. A tap records a pending request and calls showAd(),
 * and when the fragment becomes visible again the request opens AskActivity once. initViews also
 * makes sure one CountModel row exists in the LitePal database.
 */
package circle.lightring.assistant.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import circle.lightring.assistant.ad.AdFragment;
import circle.lightring.assistant.model.CountModel;
import circle.lightring.assistant.ui.second.AskActivity;

import com.valorant.box.R;

import org.litepal.LitePal;

public class AskFragment extends AdFragment {

    @BindView(R.id.qib_start)
    ImageView qibStart;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private int pendingType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask;
    }

    @Override
    protected void initViews() {
        loadFeedAd(flFeed);
        // Seeds a CountModel with changeCount 3 and tipTime 0 only when the table has no row, so
        // values stored earlier are kept.
        if (LitePal.findFirst(CountModel.class) == null) {
            CountModel countModel = new CountModel();
            countModel.setChangeCount(3);
            countModel.setTipTime(0);
            countModel.save();
        }

        qibStart.setOnClickListener(this::onStartClick);
    }

    private void onStartClick(View view) {
        pendingType = 1;
        showAd();
    }

    @Override
    protected void onFragmentVisible() {
        flFeed.post(()->{
            openAskPage();
        });
    }

    private void openAskPage() {
        if (pendingType != -1) {
            // pendingType serves only as a flag here; AskActivity always receives 1.
            AskActivity.start(context, 1);
        }
        // Cleared after each check, so one tap opens the page at most once.
        pendingType = -1;
    }
}
