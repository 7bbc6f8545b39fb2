/*
 * The adClosed flag ties the ad's close callback to the fragment lifecycle. The close callback,
 * onResume and onHiddenChanged all call openAfterAd. It runs onFragmentVisible once, and only when
 * the ad has closed and the fragment is resumed and not hidden.
 */
package circle.lightring.assistant.ad;

import android.widget.FrameLayout;
import android.widget.Toast;

import adsdk.AdSdk;

import circle.lightring.assistant.base.BaseFragment;

/**
 * Base of the tabs: runs initView() once the view is bound, loads feed ads, and shows the
 * full-screen ad, after which onFragmentVisible() runs as soon as the tab is visible again.
 */
public abstract class AdFragment extends BaseFragment {

    private boolean adClosed;

    @Override
    protected void beforeInitView() {
        initView();
    }

    protected void initView() {
        initViews();
    }

    protected void initViews() {
    }

    protected void loadFeedAd(FrameLayout container) {
        AdSdk.loadAd(container, PersonalRecommendPrefs.isRecommendEnabled());
    }

    protected void showAd() {
        AdSdk.showFullScreen(() -> {
            // The flag is set before the check. If the tab is paused or hidden when the ad closes,
            // a later onResume or onHiddenChanged still delivers the pending call.
            adClosed = true;
            openAfterAd();
        });
    }

    private void openAfterAd() {
        if (adClosed && isResumed() && !isHidden()) {
            // Cleared before the callback so that repeated resumes don't fire it twice.
            adClosed = false;
            onFragmentVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        openAfterAd();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        openAfterAd();
    }

    protected void onFragmentVisible() {
    }

    protected void showMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
