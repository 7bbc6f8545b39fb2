/*
 * Runs a multiple-choice quiz one question at a time. Questions are loaded and shuffled once, and
 * questionIndex picks the one on screen. Each answer is cached in userAnswers by question ID, so
 * moving back and forth redraws earlier marks instead of scoring them again. A stored CountModel
 * row, read and written through LitePal, holds the challenge chances (changeCount) and the tips
 * used (tipTime): each new wrong answer spends one chance, navigation stops at zero, and leaving
 * at zero refills the chances to 3 and clears the tips. The right and wrong tallies live only in
 * fields of this instance.
 */
package circle.lightring.assistant.ui.second;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import circle.lightring.assistant.ad.AdActivity;
import circle.lightring.assistant.model.CountModel;
import circle.lightring.assistant.model.Question;
import circle.lightring.assistant.view.DialogAdd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.valorant.box.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class AskActivity extends AdActivity {
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;

    @BindView(R.id.optionA)
    QMUIAlphaTextView optionA;
    @BindView(R.id.optionB)
    QMUIAlphaTextView optionB;
    @BindView(R.id.optionC)
    QMUIAlphaTextView optionC;
    @BindView(R.id.optionD)
    QMUIAlphaTextView optionD;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    @BindView(R.id.qib_back)
    QMUIAlphaImageButton qibBack;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Replaced by loadQuestions when type is 1; for any other type it stays this empty list.
     */
    private List<Question> questions = new ArrayList<>();

    /**
     * Position in the shuffled list; tvPre and tvNext only step it within 0 to size - 1.
     */
    private int questionIndex = 0;
    private Question currentQuestion;
    /**
     * Read from the "type" extra in initViews, where a missing extra gives 1.
     */
    private int type = -1;
    /**
     * Keyed by Question.ID rather than by position, so an answer stays with its question after the
     * shuffle; values are the letters passed by the option handlers.
     */
    private final Map<Integer, String> userAnswers = new HashMap<>();

    @BindView(R.id.update_right)
    TextView update_right;
    @BindView(R.id.update_rong)
    TextView update_wrong;
    /**
     * Session-only tallies shown in update_wrong and update_right; they start at 0 on every
     * launch, unlike the stored changeCount.
     */
    private int wrongCount = 0;
    private int rightCount = 0;

    private void bindOptionClicks() {
        optionA.setOnClickListener(view -> onOptionAClick(view));
        optionB.setOnClickListener(view -> onOptionBClick(view));
        optionC.setOnClickListener(view -> onOptionCClick(view));
        optionD.setOnClickListener(view -> onOptionDClick(view));
    }

    /**
     * Records the choice, disables the options and paints the correct letter with
     * ask_item_double_sel. On a wrong choice it also paints the chosen letter with
     * ask_item_double_nor and, unless replayed, spends one stored challenge. The correct check
     * ignores case; the highlight switches match only the exact strings "A" to "D".
     */
    private void selectAnswer(String selectedAnswer, boolean isNewAnswer) {
        // The options are disabled right after this, so a question keeps its first letter; a
        // replay puts the same value back.
        userAnswers.put(currentQuestion.ID, selectedAnswer);
        boolean isCorrect = currentQuestion.AnswerTrue.equalsIgnoreCase(selectedAnswer);
        // isNewAnswer is false when a cached answer is replayed, so revisiting a question does not
        // add to the score or spend a challenge twice.
        if (isNewAnswer) {
            updateScore(isCorrect);
        }
        // 禁止点击
        setOptionsEnabled(false);
        // 显示正确答案，选错的也标出
        switch (currentQuestion.AnswerTrue) {
            case "A":
                optionA.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "B":
                optionB.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "C":
                optionC.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
            case "D":
                optionD.setBackgroundResource(R.mipmap.ask_item_double_sel);
                break;
        }
        //错了
        if (!isCorrect) {
            // Reached only on a wrong answer. The guard keeps changeCount from going below 0: with
            // 1 left, a new wrong answer stores 0, and tvPre and tvNext then refuse to move.
            CountModel first = LitePal.findFirst(CountModel.class);
            if (isNewAnswer && first.getChangeCount() > 0) {
                ContentValues values = new ContentValues();
                values.put("changeCount", first.getChangeCount() - 1);
                LitePal.update(CountModel.class, values, first.getId());
                // Refreshes the labels from the row just written.
                updateCountText();
            }

            switch (selectedAnswer) {
                case "A":
                    optionA.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "B":
                    optionB.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "C":
                    optionC.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
                case "D":
                    optionD.setBackgroundResource(R.mipmap.ask_item_double_nor);
                    break;
            }
        }
    }

    /**
     * Each option passes its own letter as a new answer, so the tap counts toward the tallies and
     * may spend a chance.
     */
    private void onOptionAClick(View view) {
        selectAnswer("A", true);
        setOptionsEnabled(false);

    }

    private void onOptionBClick(View view) {
        selectAnswer("B", true);
        setOptionsEnabled(false);

    }

    private void onOptionCClick(View view) {
        selectAnswer("C", true);
        setOptionsEnabled(false);

    }

    private void onOptionDClick(View view) {
        selectAnswer("D", true);
        setOptionsEnabled(false);
    }

    /**
     * Back refills the chances only when they have run out; otherwise the stored counts carry into
     * the next visit. The tip dialog's status 0 runs the same reset.
     */
    private void onBackClick(View view) {
        CountModel first = LitePal.findFirst(CountModel.class);
        if (first.getChangeCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("changeCount", 3);
            values.put("tipTime", 0);
            LitePal.update(CountModel.class, values, first.getId());
            showToast("次数已重置");
        }
        finish();
    }

    /**
     * The shuffle runs once per instance, so previous and next walk a fixed order for the rest of
     * the visit.
     */
    private void loadQuestions(int type) {
        switch (type) {
            case 1:
                questions = Question.getData();
                break;
        }
        Collections.shuffle(questions);
        showCurrentQuestion();
    }

    /**
     * Disabled options ignore taps, which is what stops a second answer to a question already
     * shown as answered.
     */
    private void setOptionsEnabled(boolean enabled) {
        optionA.setEnabled(enabled);
        optionB.setEnabled(enabled);
        optionC.setEnabled(enabled);
        optionD.setEnabled(enabled);
    }

    /**
     * The type extra selects the question set; see loadQuestions.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Called only for new answers, so replayed answers never change the tallies.
     */
    @SuppressLint("SetTextI18n")
    private void updateScore(boolean isCorrect) {
        if (isCorrect) {
            rightCount++;
            update_right.setText(rightCount + "");
        } else {
            wrongCount++;
            update_wrong.setText(wrongCount + "");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask;
    }

    /**
     * Listeners are attached before loadQuestions, which already shows the first question;
     * updateCountText then reads the stored row for the labels.
     */
    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 1);
        qibBack.setOnClickListener(this::onBackClick);
        bindOptionClicks();
        loadQuestions(type);
        updateCountText();
        loadBanners(bannerView, bannerView2);
    }

    /**
     * Re-reads the stored row on each call, so the labels show whatever answers, tips or resets
     * last wrote.
     */
    private void updateCountText() {
        CountModel first = LitePal.findFirst(CountModel.class);
        tvCount.setText("挑战机会: " + first.getChangeCount() + "次");
        tvTime.setText("提示: " + first.getTipTime() + "次");
    }


    /**
     * Runs the base class's own handling first, then advances one question and redraws.
     */
    @Override
    protected void onNextQuestion() {
        super.onNextQuestion();
        questionIndex++;
        showCurrentQuestion();
    }

    /**
     * The second setText replaces the first with parsed HTML; img tags in the question text are
     * resolved through HtmlImageGetter.
     */
    private void showQuestionText() {
        tvQuestion.setText(currentQuestion.Question);
        tvQuestion.setText(Html.fromHtml(currentQuestion.Question, new HtmlImageGetter(), null));
    }

    /**
     * Order matters: backgrounds, selection and enabled state are reset first, then a cached
     * answer is replayed on top, so its marks survive; resetting after the replay would wipe them.
     */
    @SuppressLint("SetTextI18n")
    private void showCurrentQuestion() {
        // Requires questionIndex inside the list's range.
        currentQuestion = questions.get(questionIndex);
        if (TextUtils.isEmpty(currentQuestion.img)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously and shows the launcher icon until it arrives.
            Glide.with(context).load(currentQuestion.img).placeholder(R.mipmap.ic_launcher).into(img);
        }

        optionA.setBackgroundResource(R.mipmap.ask_option);
        optionB.setBackgroundResource(R.mipmap.ask_option);
        optionC.setBackgroundResource(R.mipmap.ask_option);
        optionD.setBackgroundResource(R.mipmap.ask_option);
        // 重置选项状态和文字
        optionA.setSelected(false);
        optionB.setSelected(false);
        optionC.setSelected(false);
        optionD.setSelected(false);

        // A replay passes isNewAnswer false: it redraws the marks and skips scoring.
        if (userAnswers.containsKey(currentQuestion.ID)) {
            // 已答过，显示缓存的答案和状态
            String userChoice = userAnswers.get(currentQuestion.ID);
            selectAnswer(userChoice, false);
            setOptionsEnabled(false);
        } else {
            // 未答过，重置状态
            setOptionsEnabled(true);
        }

        showQuestionText();
        optionA.setText("A : " + currentQuestion.An1);
        optionB.setText("B : " + currentQuestion.An2);
        optionC.setText("C : " + currentQuestion.An3);
        // C is made visible for every question; D is shown only when An4 is non-empty, so
        // three-option questions hide it.
        optionC.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentQuestion.An4)) {
            optionD.setText("D : " + currentQuestion.An4);
            optionD.setVisibility(View.VISIBLE);
        } else {
            optionD.setVisibility(View.GONE);
        }
    }

    /**
     * One handler for previous, next and tip. Previous and next both refuse to move once
     * changeCount is 0, pointing the player to leave the screen, which refills it.
     */
    @OnClick({R.id.qib_tip, R.id.tvPre, R.id.tvNext})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                if (LitePal.findFirst(CountModel.class).getChangeCount() == 0) {
                    showFailTip(img, "挑战次数已经用完，返回重置");
                } else if (questionIndex == 0) {
                    showFailTip(img, "已经是第一题了");
                } else {
                    questionIndex--;
                    showCurrentQuestion();
                }

                break;
            case R.id.tvNext:
                if (LitePal.findFirst(CountModel.class).getChangeCount() == 0) {
                    showFailTip(img, "挑战次数已经用完，返回重置");
                    return;
                }

                // With 10 questions the last index is 9, so next at 9 only shows a hint.
                if (questionIndex == questions.size() - 1) {
                    showFailTip(img, "已经是最后一题了");
                } else {
                    questionIndex++;
                    showCurrentQuestion();
                }
                break;
            case R.id.qib_tip:
                // tipTime is raised before the dialog opens, so each press counts as a tip
                // whatever the dialog's outcome. The dialog receives the current question's
                // correct letter.
                CountModel first = LitePal.findFirst(CountModel.class);
                ContentValues values = new ContentValues();
                values.put("tipTime", first.getTipTime() + 1);
                LitePal.update(CountModel.class, values, first.getId());
                DialogAdd add = new DialogAdd(context, questions.get(questionIndex).getAnswerTrue());
                add.setCallback(new DialogAdd.ActionCallback() {
                    @Override
                    public void onAction(int status) {
                        // Dialog的操作回调
                        if (status == 0) {
                            CountModel first = LitePal.findFirst(CountModel.class);
                            if (first.getChangeCount() == 0) {
                                ContentValues values = new ContentValues();
                                values.put("changeCount", 3);
                                values.put("tipTime", 0);
                                LitePal.update(CountModel.class, values, first.getId());
                                showToast("次数已重置");
                            }

                            finish();
                        } else if (status == 1) {
                            // 重新显示当前问题
                            showCurrentQuestion();
                        }
                        updateCountText();
                    }
                });
                add.show();
                break;
        }
    }

    /**
     * Html.fromHtml needs a Drawable at once, so an empty LevelListDrawable is returned now and
     * filled in when Glide delivers the bitmap.
     */
    private class HtmlImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            final LevelListDrawable levelDrawable = new LevelListDrawable();
            Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (bitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                        // The bitmap goes in at level 1 with a fixed 100dp square bound, whatever
                        // its own size.
                        levelDrawable.addLevel(1, 1, drawable);
                        levelDrawable.setBounds(0, 0, QMUIDisplayHelper.dp2px(context, 100), QMUIDisplayHelper.dp2px(context, 100));
                        levelDrawable.setLevel(1);
                        tvQuestion.invalidate();
                        // Setting the same text again makes the TextView lay out the image span
                        // with its new bounds; invalidate alone only redraws.
                        tvQuestion.setText(tvQuestion.getText());
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable errorDrawable) {
                }
            });
            return levelDrawable;
        }
    }

}
