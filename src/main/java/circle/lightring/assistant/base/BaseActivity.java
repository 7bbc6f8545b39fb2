/*
 * Template base for activities. onCreate sets the status bar style, fills context and activity,
 * plays the enter animation, runs the beforeSetContent hook, sets the layout from getLayoutId,
 * binds ButterKnife views and then calls initView. Subclasses get shared helpers for a fail tip
 * and a loading dialog, both held in fields that onDestroy cancels. Result code 1025 is routed to
 * onPermissionReturned. finish plays the back animation.
 */
package circle.lightring.assistant.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.valorant.box.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    protected Context context;
    /**
     * 子类本身
     */
    protected BaseActivity activity;

    /**
     * 通用的提示框
     */
    private QMUITipDialog tipDialog;

    /**
     * 通用的等待框
     */
    private QMUITipDialog loadingDialog;

    /**
     * activity中需要实现的布局
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Returning true gives a translucent status bar. Override it to return false to get the
     * light-mode status bar instead.
     */
    protected boolean isTransparentStatusBar() {

        return true;

    }

    @Override
    public void finish() {
        super.finish();
        // This must run after super.finish() so the back animations apply to the exit transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从系统权限界面返回
        if (requestCode == 1025) {
            // Only request code 1025 reaches the hook; other results go to super alone.
            onPermissionReturned();
        }
    }


    /**
     * 设置layout前配置
     */
    protected void beforeSetContent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTransparentStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }

        this.context = this;
        this.activity = this;

        // The enter animation is set here during creation.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        beforeSetContent();

        // beforeSetContent runs first so subclasses can configure the window before the content
        // view exists.
        setContentView(getLayoutId());

        //绑定控件

        ButterKnife.bind(this);

        // 初始化控件
        initView();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Subclasses that registered with EventBus are unregistered here, and the isRegistered
            // check skips those that never did.
            EventBus.getDefault().unregister(this);//解除注册
        }
        super.onDestroy();
        //消除tipDialog
        if (tipDialog != null) {
            // Dialogs are cancelled and their references dropped so they do not outlive the
            // activity window.
            tipDialog.cancel();
            tipDialog = null;
        }
        //消除loadingDialog
        if (loadingDialog != null){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * [Tip样式] 提示，1秒后自动消失
     *
     * @param text 文字信息
     */
    protected void showFailTip(View view,String text) {

        // Each call builds a new dialog and overwrites tipDialog, so only the latest one is
        // dismissed by the delayed task or by onDestroy.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(text);
        tipDialog = builder.create();
        tipDialog.show();

        // The passed view only supplies the handler for the 1000 ms delay, and that view must
        // still be attached for the task to run.
        view.postDelayed(() -> {
            dismissTipDialog();
        }, 1000);
    }

    /**
     * QMUITipDialog消失
     */
    private void dismissTipDialog() {
        // The reference is kept after dismissing, so onDestroy can still cancel it.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * [Loading样式] 带动画的等待框，调用{@link #dismissLoading()}消除
     *
     * @param text 提示文字
     */
    protected void showLoading(String text) {
        // The previous reference is dropped before a new dialog is built, and a dialog still
        // showing is not dismissed by this.
        loadingDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(text);
        loadingDialog = builder.create();
        loadingDialog.show();
    }

    protected void dismissLoading() {
        // The null check lets this be called before any showLoading.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 当从系统权限界面返回的时候
     */
    protected void onPermissionReturned() {
        // The default only logs; subclasses override it to react.
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }
}
