/*
 * Checks that an ad-gated tap opens its screen only after the full-screen ad has closed and the
 * tab is visible again. Also checks that feed and banner containers get ads labelled by the
 * personalisation setting.
 */
package circle.lightring.assistant.ad;

import static circle.lightring.assistant.TestSupport.idle;
import static circle.lightring.assistant.TestSupport.launch;
import static circle.lightring.assistant.TestSupport.nextStarted;
import static circle.lightring.assistant.TestSupport.tab;
import static circle.lightring.assistant.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import circle.lightring.assistant.MainActivity;
import circle.lightring.assistant.ui.second.AskActivity;

import com.valorant.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    @Test
    public void aTapOpensItsScreenOnceTheAdHasClosedAndTheTabIsVisibleAgain() {
        MainActivity main = launch();
        tab(main, 2).findViewById(R.id.qib_start).performClick();
        // Nothing starts at tap time: the screen opens only from the ad's close path.
        assertNull("the ad shows first", nextStarted());
        tab(main, 0);
        idle();
        // The quiz tab is hidden while home is shown, so the closed ad leaves adClosed set without
        // opening anything.
        assertNull("the ad closed while the tab was away", nextStarted());

        tab(main, 2);
        idle();
        // Showing the quiz tab again triggers onHiddenChanged, which delivers the pending open.
        assertEquals(AskActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();
        assertNull("opened once", nextStarted());
    }

    @Test
    public void feedAndBannerContainersGetTheirAds() {
        View home = tab(launch(), 0);
        // The home feed carries the personalised label while the preference holds its default.
        assertEquals("广告 · 个性化推荐", texts(home.findViewById(R.id.fl_feed)).trim());

        PersonalRecommendPrefs.setRecommendEnabled(false);
        tab(launch(), 2);
        AskActivity quiz = Robolectric.buildActivity(AskActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertEquals("广告", texts(quiz.findViewById(R.id.bannerView)).trim());
        assertEquals("广告", texts(quiz.findViewById(R.id.bannerView2)).trim());
    }
}
