/*
 * Base for QMUI fragments. onCreateView inflates getLayoutId, binds ButterKnife views and calls
 * beforeInitView. onViewCreated runs lazyInit only the first time, guarded by isFirstLoad. Request
 * code 1025 goes to onPermissionReturned, and onDestroy unregisters EventBus and cancels any
 * dialogs held.
 */
package circle.lightring.assistant.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;

    protected Context context;

    /**
     * This lives on the fragment instance, so lazyInit does not run again when only the view is
     * recreated.
     */
    private boolean isFirstLoad = true;

    private QMUITipDialog tipDialog;

    private QMUITipDialog loadingDialog;


    protected abstract int getLayoutId();

    @Override
    protected View onCreateView() {
        this.activity = getActivity();
        this.context = getContext();
        // No parent is passed, so the root is not attached here.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Binding happens before beforeInitView so the hook can use @BindView fields.
        ButterKnife.bind(this, root);
        beforeInitView();
        return root;
    }

    protected void beforeInitView() {
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        // 只在第一次加载时执行
        if (isFirstLoad) {
            lazyInit();

            // The flag is cleared after lazyInit, so a throw inside lazyInit leaves it set.
            isFirstLoad = false;
        }
    }

    protected void lazyInit() {

    }

    /**
     * 当从系统权限界面返回的时候
     */
    protected void onPermissionReturned() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从系统权限界面返回
        if (requestCode == 1025) {
            // Only request code 1025 triggers the hook.
            onPermissionReturned();
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check makes this a no-op for fragments that never registered.
            EventBus.getDefault().unregister(this);//解除注册
        }
        super.onDestroy();
        //消除tipDialog
        if (tipDialog != null) {
            // Dialogs are cancelled and their references cleared on destroy.
            tipDialog.cancel();
            tipDialog = null;
        }
        //消除loadingDialog
        if (loadingDialog != null){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
