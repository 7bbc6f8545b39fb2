/*
 * A non-cancelable consent dialog. showIfFirstLaunch reads the "first" flag, which defaults to
 * true, from the "LuckyPrivacy" preferences and shows the dialog only while it is true. onCreate
 * inflates the layout, blocks cancelling, and runs initViews to find the views, then setupMessage
 * to build the linked message, then bindClicks. Yes stores first=false before calling onAgree, and
 * no calls onDisagree without storing anything, so the dialog appears again on the next check.
 * Both dismiss afterwards.
 */
package circle.lightring.assistant.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import circle.lightring.assistant.common.PrivacyActivity;

import com.valorant.box.R;

public class PrivacyDialog extends Dialog {

    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    public PrivacyDialogListener listener;

    public PrivacyDialog(Context context, PrivacyDialogListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    /**
     * Relies on initViews having run first; yesView and noView are null until then.
     */
    private void bindClicks() {
        yesView.setOnClickListener(this::onYesClick);
        noView.setOnClickListener(this::onNoClick);
    }

    private ImageView noView;
    private ImageView yesView;
    private TextView messageView;

    /**
     * Besides finding the views, builds a first message; onCreate then calls setupMessage, which
     * sets new text on the same view.
     */
    private void initViews() {
        noView = findViewById(R.id.no);
        yesView = findViewById(R.id.yes);
        messageView = findViewById(R.id.message);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        stringBuilder.append("请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。");

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                PrivacyActivity.start(getContext(), 0);
            }
        };

        // Offsets are char indexes into the appended string: 9 to 13 covers the four characters
        // inside the first 《》, and 16 to 20 those inside the second. Changing the text means
        // recounting them.
        stringBuilder.setSpan(userAgreementSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(privacyPolicySpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(stringBuilder);
        // A span object can sit at only one range of a Spannable, since setting it again moves it.
        // The first range therefore gets its own new color span instance.
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#7A46FF"));
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#7A46FF")), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(foregroundSpan, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(stringBuilder);
    }

    private void onYesClick(View view) {
        Context context = getContext();
        // Writes the same key that showIfFirstLaunch reads. apply stores asynchronously, and
        // onAgree runs without waiting for the write.
        context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
        listener.onAgree();
        dismiss();
    }

    private void onNoClick(View view) {
        listener.onDisagree();
        dismiss();
    }

    private void setupMessage() {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The first paragraph only names the agreements; the second paragraph's 《》 titles are the
        // links.
        stringBuilder.append("  请你务必审慎阅读、充分理解”服务协议“和”隐私政策“各条款，包括但不限于：为了更好的想你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n  你可阅读完整的《用户协议》和《隐私政策》理解详细信息。如果你同意，请点击下面的按钮开始接受我们的服务");

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look with a fixed color, no underline and no shadow.
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#FD7B7F"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        // Counting from index 0 with the two leading spaces and the newline, 《 sits at 93, so 94
        // to 98 covers the user-agreement title. The privacy title runs 101 to 105. Editing the
        // string means recounting these.
        stringBuilder.setSpan(userAgreementSpan, 94, 98, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(privacyPolicySpan, 101, 105, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(stringBuilder);
    }

    /**
     * The returned value only says whether the dialog was shown; the user's answer arrives later
     * through the listener.
     */
    public static boolean showIfFirstLaunch(Context context, PrivacyDialogListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("first", true);
        if (isFirst) {
            new PrivacyDialog(context, listener).show();
        }
        return isFirst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // With both off, neither an outside tap nor back closes the dialog, so it ends only
        // through yes or no.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
        setupMessage();
        bindClicks();
    }

    @Override
    public void show() {
        // The first show() runs onCreate inside super.show(), so setupMessage runs twice then, and
        // once on each later show.
        super.show();
        setupMessage();
    }

    /**
     * One of these is called from the button handler just before dismiss.
     */
    public interface PrivacyDialogListener {

        void onAgree();

        void onDisagree();

    }
}
