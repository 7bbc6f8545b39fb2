/*
 * Binds MineFragment's four view fields from the inflated source and routes taps on four views to
 * viewClick. That method tells them apart by id, so every listener here passes the clicked view
 * through unchanged. Missing or mistyped views make the lookups throw.
 */
package circle.lightring.assistant.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;

public class MineFragment_ViewBinding implements Unbinder {

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        target.topBar=Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The toggle is both a field and a click target, so it is found once and cast. The same
        // view then gets the listener, which avoids a second lookup.
        View view=Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice=Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
        target.flFeed=Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.tvProvider=Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'tvProvider'", TextView.class);

        // The local view is reused for the three click-only views; they are not kept in fields.
        // Each needs its id listed in viewClick's switch, or its tap does nothing.
        view= Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });

        view= Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });

        view= Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewClick(view);
            }
        });
    }

    /**
     * Empty, so nothing is cleared from the fragment on unbind.
     */
    @Override
    public void unbind() {
    }
}
