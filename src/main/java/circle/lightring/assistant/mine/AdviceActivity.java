/*
 * A feedback screen with three text fields. Submit succeeds when at least one field holds
 * non-whitespace text: it shows a confirmation toast and closes. The entered text is only checked
 * for blankness here.
 */
package circle.lightring.assistant.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import circle.lightring.assistant.ad.AdActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;

public class AdviceActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;

    /**
     * Bound in initView as the top bar's back button listener, so tapping it closes this screen
     * like the system back action.
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        topBar.setTitle("问题反馈");
        // The view returned by addLeftBackImageButton() acts as the back button. Clicking it finishes the activity.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit: {
                String content1 = etContent1.getText().toString();
                String content = etContent.getText().toString();
                String content2 = etContent2.getText().toString();
                // Blank means empty after trim, so a field holding only spaces counts as empty.
                // For example, "  ", "" and " a" pass, because the third field is non-blank.
                if (content1.trim().isEmpty() && content.trim().isEmpty() && content2.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    // Only the success branch finishes, so after the empty-input toast the user
                    // stays on the form with their text intact.
                    finish();
                }
                break;
            }
        }
    }
}
