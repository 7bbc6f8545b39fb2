/*
 * Base of the ad-carrying screens. It routes BaseActivity's initView hook to initViews for
 * subclasses, loads banners with the current personalisation setting, and shows short toasts.
 */
package circle.lightring.assistant.ad;

import android.widget.FrameLayout;
import android.widget.Toast;

import adsdk.AdSdk;

import circle.lightring.assistant.base.BaseActivity;

/**
 * Base of the screens that show ads: runs initViews() and loads banner ads.
 */
public abstract class AdActivity extends BaseActivity {

    @Override
    protected void initView() {
        initViews();
    }

    protected void initViews() {
    }

    /**
     * Each load reads the preference at call time, so a change applies from the next load on.
     */
    protected void loadBanners(FrameLayout banner, FrameLayout banner2) {
        AdSdk.loadAd(banner, PersonalRecommendPrefs.isRecommendEnabled());
        AdSdk.loadAd(banner2, PersonalRecommendPrefs.isRecommendEnabled());
    }

    /**
     * Hook for the quiz screen to move on to the next question.
     */
    protected void onNextQuestion() {
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
