/*
 * Robolectric checks of the mine tab, the feedback screen and the policy pages. The policy checks
 * start a local HTTP server from PolicyServer on the port in the app's base_url, so RxHttp's
 * requests reach it. stopServer runs after each check, and startServer first stops any earlier
 * server so the port can be bound again. With no server, the pages fall back to their bundled
 * documents.
 */
package circle.lightring.assistant.mine;

import static circle.lightring.assistant.TestSupport.click;
import static circle.lightring.assistant.TestSupport.launch;
import static circle.lightring.assistant.TestSupport.nextStarted;
import static circle.lightring.assistant.TestSupport.tab;
import static circle.lightring.assistant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import circle.lightring.assistant.ad.PersonalRecommendPrefs;
import circle.lightring.assistant.common.PrivacyActivity;

import com.sun.net.httpserver.HttpServer;
import com.valorant.box.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

import policyserver.PolicyServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void startServer(Map<String, String> documents) throws IOException {
        stopServer();
        // The port comes from the same base_url string that App passes to RxHttp.init, so the
        // server listens where the app sends its requests.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        server = PolicyServer.start(port, documents);
    }

    private static int icon(View mine) {
        // The drawable's source resource id tells the switch's on and off icons apart.
        return shadowOf(((ImageView) mine.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    private static Intent opened(View mine, int id) {
        click(mine.findViewById(id));
        return nextStarted();
    }

    /** Opens a policy page and returns the address its WebView loads once the server has answered. */
    private static String policyPage(int type) {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", type)).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The page loads only after the server answers or the request fails, so this polls with
        // waitFor instead of running a single idle.
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        // onPageFinished is called by hand because Robolectric's WebView loads no pages. The
        // page's client then runs its script, which the next assertion checks.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals("textModify('游戏攻略盒子')", shadowOf(webView).getLastEvaluatedJavascript());
        return url;
    }

    @Test
    public void recommendSwitchFlipsAndSurvivesARestart() {
        View mine = tab(launch(), 3);
        assertEquals(R.mipmap.icon_set_notice_open, icon(mine));
        click(mine.findViewById(R.id.qib_user_notice));
        // One click flips the icon and toasts the new state.
        assertEquals(R.mipmap.icon_set_notice_close, icon(mine));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());

        // A fresh launch reads the stored preference again, so the closed state persists. Clicking
        // again restores enabled.
        View restarted = tab(launch(), 3);
        assertEquals(R.mipmap.icon_set_notice_close, icon(restarted));
        click(restarted.findViewById(R.id.qib_user_notice));
        assertTrue(PersonalRecommendPrefs.isRecommendEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, icon(restarted));
    }

    @Test
    public void mineTabShowsTheLicenceAndOpensDocumentsAndFeedback() {
        View mine = tab(launch(), 3);
        assertEquals("粤ICP备2023059117号-32A", ((TextView) mine.findViewById(R.id.tv_provider)).getText().toString());
        // The privacy row sends type 0 and the agreement row type 1, the same types policyPage
        // opens.
        assertEquals(0, opened(mine, R.id.layoutPrivacy).getIntExtra("type", -1));
        Intent agreement = opened(mine, R.id.policy);
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", -1));
        assertEquals(AdviceActivity.class.getName(), opened(mine, R.id.feedback).getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentOnlyWithSomeText() {
        AdviceActivity advice = Robolectric.setupActivity(AdviceActivity.class);
        ((EditText) advice.findViewById(R.id.etContent1)).setText("   ");
        click(advice.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(advice.isFinishing());

        ((EditText) advice.findViewById(R.id.etContent2)).setText("希望多出些攻略");
        click(advice.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
    }

    @Test
    public void eachDocumentComesFromTheServerWhenItHoldsIt() throws IOException {
        // With both keys served, each type loads the server's own page.
        startServer(Map.of("com.valorant.box", "p.html", "com.valorant.box.UserRule", "u.html"));
        assertEquals("http://policy.example/m/p.html", policyPage(0));
        assertEquals("http://policy.example/m/u.html", policyPage(1));

        // Without type 0's key on the server, that page falls back to its bundled file.
        startServer(Map.of("com.valorant.box.UserRule", "u.html"));
        assertEquals("file:///android_asset/privacy_policy.html", policyPage(0));
    }

    @Test
    public void bundledDocumentsShowWhenTheServerIsDown() {
        // No server runs here, so both requests fail and each type shows its bundled file.
        assertEquals("file:///android_asset/privacy_policy.html", policyPage(0));
        assertEquals("file:///android_asset/user_agreement.html", policyPage(1));
    }
}
