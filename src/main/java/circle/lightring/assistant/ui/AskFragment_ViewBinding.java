/*
 * Connects AskFragment's two @BindView fields to views found by id in its inflated layout. A
 * missing id or a view of another type raises an exception naming the field.
 */
package circle.lightring.assistant.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valorant.box.R;

public class AskFragment_ViewBinding implements Unbinder {
  @UiThread
  public AskFragment_ViewBinding(AskFragment target, View source) {
    target.qibStart = Utils.findRequiredViewAsType(source, R.id.qib_start, "field 'qibStart'", ImageView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  /**
   * Nothing is released here; the fragment keeps its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
