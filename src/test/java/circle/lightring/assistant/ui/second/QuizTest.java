/*
 * Plays through the quiz screen under Robolectric and checks how answers, navigation, tips and
 * leaving change the screen and the CountModel row LitePal stores. The row holds the challenge
 * count (changeCount, seeded to 3) and the tip count (tipTime, seeded to 0). counts and setCounts
 * read and write it directly, so a test can force a state such as no challenges left and watch the
 * screen act on it. openQuiz reaches AskActivity as the app does.
 */
package circle.lightring.assistant.ui.second;

import static circle.lightring.assistant.TestSupport.backgroundRes;
import static circle.lightring.assistant.TestSupport.click;
import static circle.lightring.assistant.TestSupport.idle;
import static circle.lightring.assistant.TestSupport.launch;
import static circle.lightring.assistant.TestSupport.nextStarted;
import static circle.lightring.assistant.TestSupport.tab;
import static circle.lightring.assistant.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.TextView;

import circle.lightring.assistant.model.CountModel;
import circle.lightring.assistant.model.Question;
import circle.lightring.assistant.view.DialogAdd;

import com.valorant.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private AskActivity quiz;

    /**
     * findFirst gives null while the table is empty, so setCounts only works after the quiz tab
     * has seeded the row.
     */
    private static CountModel counts() {
        return LitePal.findFirst(CountModel.class);
    }

    private static void setCounts(int changeCount, int tipTime) {
        ContentValues values = new ContentValues();
        values.put("changeCount", changeCount);
        values.put("tipTime", tipTime);
        // The assertions after each call expect the screen to act on the new values, e.g. a wrong
        // answer with 0 challenges leaving 0.
        LitePal.update(CountModel.class, values, counts().getId());
    }

    /** Opens the quiz as a person does: the quiz tab, then start. */
    private void openQuiz() {
        tab(launch(), 2).findViewById(R.id.qib_start).performClick();
        idle();
        // The quiz is built from the intent the start button sent, so it gets the app's extras,
        // type 1 as the first test checks.
        quiz = Robolectric.buildActivity(AskActivity.class, nextStarted()).setup().get();
    }

    private Question current() {
        // The field is read by name through reflection, so renaming currentQuestion in AskActivity
        // breaks these tests only when they run.
        return ReflectionHelpers.getField(quiz, "currentQuestion");
    }

    private View option(String letter) {
        // The letter's place in ABCD picks the id: C gives 2, so optionC; any other letter gives
        // -1 and an ArrayIndexOutOfBoundsException.
        return quiz.findViewById(new int[]{R.id.optionA, R.id.optionB, R.id.optionC, R.id.optionD}["ABCD".indexOf(letter)]);
    }

    private String wrongLetter() {
        return current().getAnswerTrue().equals("A") ? "B" : "A";
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        click(quiz.findViewById(id));
    }

    private String latestDialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void quizTabSeedsTheCountsOnceAndStartsTheQuiz() {
        View quizTab = tab(launch(), 2);
        assertEquals(3, counts().getChangeCount());
        assertEquals(0, counts().getTipTime());
        setCounts(1, 2);
        tab(launch(), 2);
        // Opening the tab again neither adds a row nor resets the values just written.
        assertEquals(1, DatabaseUtils.queryNumEntries(LitePal.database(CountModel.class), "countmodel"));
        assertEquals(1, counts().getChangeCount());

        quizTab.findViewById(R.id.qib_start).performClick();
        idle();
        Intent intent = nextStarted();
        assertEquals(AskActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
    }

    @Test
    public void answersAreMarkedScoredAndAWrongOneSpendsAChallenge() {
        openQuiz();
        assertEquals(Question.getData().size(), ReflectionHelpers.<List<?>>getField(quiz, "questions").size());
        String right = current().getAnswerTrue();
        option(right).performClick();
        assertEquals(R.mipmap.ask_item_double_sel, backgroundRes(option(right)));
        assertFalse(option(right).isEnabled());
        assertEquals("1", text(R.id.update_right));
        // A right answer gets the selected background, locks its option, raises the right count to
        // 1 and leaves the 3 challenges untouched.
        assertEquals(3, counts().getChangeCount());

        tap(R.id.tvNext);
        String wrong = wrongLetter();
        option(wrong).performClick();
        assertEquals(R.mipmap.ask_item_double_nor, backgroundRes(option(wrong)));
        // After a wrong answer the chosen option keeps the normal background and the right one
        // turns selected, revealing the answer; one challenge is spent, 3 to 2.
        assertEquals(R.mipmap.ask_item_double_sel, backgroundRes(option(current().getAnswerTrue())));
        assertEquals("1", text(R.id.update_rong));
        assertEquals(2, counts().getChangeCount());
        assertEquals("挑战机会: 2次", text(R.id.tv_count));

        tap(R.id.tvNext);
        setCounts(0, 0);
        option(wrongLetter()).performClick();
        assertEquals("2", text(R.id.update_rong));
        // With 0 challenges a wrong answer still counts, 1 to 2 wrong, but changeCount stays at 0.
        assertEquals("never below 0", 0, counts().getChangeCount());
    }

    @Test
    public void prevAndNextStopAtTheEndsAndWhenChallengesAreUsedUp() {
        openQuiz();
        Question first = current();
        tap(R.id.tvPre);
        assertTrue(latestDialogText().contains("已经是第一题了"));
        assertSame(first, current());
        int size = Question.getData().size();
        // Reaching the last question takes size - 1 taps; no answer is needed to move on.
        for (int i = 1; i < size; i++) {
            tap(R.id.tvNext);
        }
        Question last = current();
        tap(R.id.tvNext);
        assertTrue(latestDialogText().contains("已经是最后一题了"));
        assertSame(last, current());
        tap(R.id.tvPre);
        assertTrue(current() != last);

        // With no challenges left even a step back is refused with a dialog; at the ends the
        // refusal came with challenges still left.
        setCounts(0, 0);
        Question before = current();
        tap(R.id.tvPre);
        assertTrue(latestDialogText().contains("挑战次数已经用完，返回重置"));
        assertSame(before, current());
    }

    @Test
    public void aTipShowsTheAnswerAndIsCounted() {
        openQuiz();
        tap(R.id.qib_tip);
        DialogAdd tip = (DialogAdd) ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText().contains("正确答案: " + current().getAnswerTrue()));
        // The tip count is written when the tip dialog opens, before either button is pressed.
        assertEquals(1, counts().getTipTime());
        tip.findViewById(R.id.btn_continue).performClick();
        assertFalse(tip.isShowing());
        assertFalse(quiz.isFinishing());
        assertEquals("提示: 1次", text(R.id.tv_time));

        tap(R.id.qib_tip);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quit).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals("counts kept while challenges are left", 2, counts().getTipTime());
    }

    @Test
    public void leavingWithNoChallengeLeftResetsTheCounts() {
        openQuiz();
        // With 0 challenges, quitting from the tip dialog resets the row to 3 and 0 and shows a
        // toast.
        setCounts(0, 1);
        tap(R.id.qib_tip);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quit).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals(3, counts().getChangeCount());
        assertEquals(0, counts().getTipTime());
        assertEquals("次数已重置", ShadowToast.getTextOfLatestToast());

        // A fresh quiz is built from an intent since the row already exists; back resets the
        // counts only when changeCount is 0, not at 1.
        quiz = Robolectric.buildActivity(AskActivity.class, new Intent().putExtra("type", 1)).setup().get();
        setCounts(1, 1);
        tap(R.id.qib_back);
        assertTrue(quiz.isFinishing());
        assertEquals(1, counts().getChangeCount());
        quiz = Robolectric.buildActivity(AskActivity.class, new Intent().putExtra("type", 1)).setup().get();
        setCounts(0, 1);
        tap(R.id.qib_back);
        assertEquals(3, counts().getChangeCount());
        assertEquals(0, counts().getTipTime());
    }

    @Test
    public void aRevisitedQuestionShowsItsAnswerWithoutScoringAgain() {
        openQuiz();
        String right = current().getAnswerTrue();
        option(right).performClick();
        tap(R.id.tvNext);
        assertTrue(option("A").isEnabled());
        String wrong = wrongLetter();
        option(wrong).performClick();
        // Going back and forth shows each earlier answer again, right locked and wrong revealed,
        // without changing either count: only the one wrong answer took 3 to 2.
        tap(R.id.tvPre);
        assertEquals(R.mipmap.ask_item_double_sel, backgroundRes(option(right)));
        assertFalse(option(right).isEnabled());
        assertEquals("1", text(R.id.update_right));
        tap(R.id.tvNext);
        assertEquals(R.mipmap.ask_item_double_nor, backgroundRes(option(wrong)));
        assertEquals("1", text(R.id.update_rong));
        assertEquals("a replay spends no challenge", 2, counts().getChangeCount());
    }
}
