/*
 * A tip dialog built with the correct letter passed in. It can't be cancelled, so the only way out
 * is one of its two buttons. Each button dismisses the dialog before reporting its status to the
 * optional callback.
 */
package circle.lightring.assistant.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valorant.box.R;

/**
 * The quiz tip: shows the correct letter; quit reports status 0, continue status 1.
 */
public class DialogAdd extends Dialog {

    private final String answer;

    private ActionCallback callback;

    public DialogAdd(Context context, String answer) {
        super(context, R.style.CustomDialog);
        this.answer = answer;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_answer)).setText("正确答案: " + answer);
        findViewById(R.id.btn_quit).setOnClickListener(view -> onAction(0));
        findViewById(R.id.btn_continue).setOnClickListener(view -> onAction(1));
    }

    /**
     * Dismissing first means a callback that opens another dialog or finishes the screen starts
     * with the tip already closed.
     */
    private void onAction(int status) {
        dismiss();
        if (callback != null) {
            callback.onAction(status);
        }
    }

    public interface ActionCallback {

        void onAction(int status);
    }
}
