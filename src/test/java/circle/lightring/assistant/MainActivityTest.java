/*
 * Robolectric checks of the launcher: its tabs, and the consent dialog's links and its agree and
 * disagree buttons. Each check launches MainActivity through TestSupport.launch and reads
 * ShadowDialog's latest dialog, so the order of launches decides which dialog is inspected.
 * Whether the dialog comes back on a second launch shows whether the consent choice was stored.
 */
package circle.lightring.assistant;

import static circle.lightring.assistant.TestSupport.launch;
import static circle.lightring.assistant.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import circle.lightring.assistant.common.PrivacyActivity;
import circle.lightring.assistant.mine.MineFragment;
import circle.lightring.assistant.mine.PrivacyDialog;
import circle.lightring.assistant.ui.ArticleFragment;
import circle.lightring.assistant.ui.AskFragment;
import circle.lightring.assistant.ui.Page1Fragment;

import com.valorant.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The most recently created dialog, cast to PrivacyDialog. It is valid only while no other
     * dialog has been created since the launch.
     */
    private PrivacyDialog consentDialog() {
        return (PrivacyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchShowsFourTabsAndTheConsentDialogWithItsLinks() {
        MainActivity activity = launch();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tab_home)).getText().toString());
        Class<?>[] tabs = {Page1Fragment.class, ArticleFragment.class, AskFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            TestSupport.tab(activity, i);
            // Each tab's fragment is found under the tag selectTab gives it, and the matching
            // child of the tabs container must be selected.
            assertTrue(tabs[i].isInstance(activity.getSupportFragmentManager().findFragmentByTag("tab" + i)));
            assertTrue(((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(i).isSelected());
        }
        assertTrue(consentDialog().isShowing());

        Spanned message = (Spanned) ((TextView) consentDialog().findViewById(R.id.message)).getText();
        ClickableSpan[] links = message.getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        int types = 0;
        for (ClickableSpan link : links) {
            link.onClick(consentDialog().findViewById(R.id.message));
            Intent intent = nextStarted();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            // Each link's type sets one bit. Types 0 and 1 give 1 + 2 = 3, while two links of the
            // same type would give 2 or 4, so 3 shows each document is linked once.
            types += 1 << intent.getIntExtra("type", -1);
        }
        assertEquals("one link for each document", 3, types);
    }

    @Test
    public void agreeingKeepsTheAppAndIsRemembered() {
        MainActivity activity = launch();
        PrivacyDialog dialog = consentDialog();
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        launch();
        // No dialog is created on the second launch, so the latest dialog is still the one agreed
        // to.
        assertSame(dialog, consentDialog());
    }

    @Test
    public void disagreeingClosesTheAppAndAsksAgainNextTime() {
        MainActivity activity = launch();
        PrivacyDialog dialog = consentDialog();
        dialog.findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());

        launch();
        // After disagreeing, the second launch creates and shows a new dialog.
        assertTrue(consentDialog() != dialog && consentDialog().isShowing());
    }
}
