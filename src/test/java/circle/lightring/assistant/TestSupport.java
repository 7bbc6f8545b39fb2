/*
 * Static helpers that drive the main looper by hand, tap tabs and list rows, collect texts and
 * read which screens were started. waitFor is the way to await work from other threads, because
 * idle only runs what is already due on the main looper.
 */
package circle.lightring.assistant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valorant.box.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the main looper, worker threads, tabs and started screens.
 */
public final class TestSupport {

    /**
     * Must follow MainActivity's tab order, so that tab(activity, i) taps the tab whose fragment
     * is tagged "tab" + i.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_article, R.id.tab_ask, R.id.tab_mine};

    /** Runs the main looper, its clock going on, until the condition holds; worker threads run meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 250 rounds of 20 ms, about five seconds of both looper time and real time,
        // before the final assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks, then lets the main looper run, which lets a debounced button take its next click. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static Intent nextStarted() {
        // Pops the next intent the application started, or returns null if none is queued. Each
        // call consumes one start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static MainActivity launch() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps a tab of the launcher and returns its view. */
    public static View tab(MainActivity activity, int tab) {
        activity.findViewById(TABS[tab]).performClick();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("tab" + tab);
        // performClick runs selectTab, whose commitNow has already added the fragment. requireView
        // throws if the fragment has no view.
        return fragment.requireView();
    }

    public static void tapRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Every text that a view and its children hold, one after another. */
    public static String texts(View view) {
        // A non-text view starts with an empty string. Each child's texts follow after a space,
        // depth first, so callers usually trim the result.
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(' ').append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    public static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
