package adsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: a feed or banner ad is a plain view labelled
 * as an ad, and a full-screen ad closes at once. Nothing goes over the network.
 */
public final class AdSdk {

    public static void loadAd(FrameLayout container, boolean personalized) {
        TextView ad = new TextView(container.getContext());
        ad.setText(personalized ? "广告 · 个性化推荐" : "广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.DKGRAY);
        ad.setBackgroundColor(Color.parseColor("#FFF3E0"));
        ad.setMinHeight(120);
        container.removeAllViews();
        container.addView(ad);
    }

    public static void showFullScreen(Runnable onClosed) {
        new Handler(Looper.getMainLooper()).post(onClosed);
    }
}
