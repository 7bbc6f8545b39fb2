/*
 * The personal-center tab. initView sets the title, draws the recommendation toggle icon from the
 * stored preference, shows or hides the provider line, and loads a feed ad into flFeed. viewClick
 * switches on the tapped view's id. It opens the feedback screen, flips the recommendation
 * preference and its icon, or opens PrivacyActivity in mode 0 for the privacy layout or mode 1 for
 * the policy entry. The icon is set wherever the preference is read or written, so the two stay
 * matched.
 */
package circle.lightring.assistant.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import circle.lightring.assistant.ad.AdFragment;
import circle.lightring.assistant.ad.PersonalRecommendPrefs;
import circle.lightring.assistant.common.PrivacyActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;

public class MineFragment extends AdFragment {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    /**
     * Drives tvProvider in initView: a non-empty value is shown as the provider text, and an empty
     * or null value hides the row with GONE.
     */
    private String icpNumber = "粤ICP备2023059117号-32A";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {

        topBar.setTitle("个人中心");
        // The icon reflects the stored value each time the view is initialized, so a change made
        // elsewhere shows up after the view is rebuilt.
        qib_user_notice.setImageResource(PersonalRecommendPrefs.isRecommendEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        if (TextUtils.isEmpty(icpNumber)) {
            tvProvider.setVisibility(View.GONE);
        } else {
            tvProvider.setVisibility(View.VISIBLE);
            tvProvider.setText(icpNumber);
        }
        loadFeedAd(flFeed);

    }

    @OnClick({
            R.id.feedback,
            R.id.policy,
            R.id.layoutPrivacy,
            R.id.qib_user_notice,
    })
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(getActivity(), AdviceActivity.class));
                break;

            case R.id.qib_user_notice:
                // The branch reads the stored preference, not the icon, then writes the opposite
                // value. Enabled becomes disabled with the close icon, and the reverse.
                if (PersonalRecommendPrefs.isRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    PersonalRecommendPrefs.setRecommendEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    PersonalRecommendPrefs.setRecommendEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layoutPrivacy:
                // Mode 0 here and for PrivacyDialog's privacy-policy link, mode 1 for the policy
                // entry and the dialog's user-agreement link; both files must keep the same
                // numbers.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
        }
    }

}
