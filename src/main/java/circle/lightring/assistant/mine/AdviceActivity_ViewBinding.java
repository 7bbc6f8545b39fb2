/*
 * Wires AdviceActivity's view fields and the submit button to the inflated layout given as source,
 * and is built with the activity as target. Each lookup throws if the id is missing or has the
 * wrong view type.
 */
package circle.lightring.assistant.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;

public class AdviceActivity_ViewBinding implements Unbinder {

    @UiThread
    public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
        target.topBar=Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        target.etContent=Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.etContent1=Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
        target.etContent2=Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", EditText.class);

        // The submit button is looked up only to attach the listener. DebouncingOnClickListener
        // drops rapid repeat taps, so onViewClick runs once per burst and the success path cannot
        // finish twice.
        View view= Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    /**
     * Does nothing, so the bound fields and listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
