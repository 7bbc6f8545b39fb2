/*
 * Connects ArticleFragment's @BindView fields to views found by id in its inflated layout. Each
 * Utils.findRequiredViewAsType call throws an exception naming the field when the id is absent or
 * the view has another type, so the layout must contain all five ids.
 */
package circle.lightring.assistant.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.valorant.box.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
      target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
      target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
      target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
      target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
  }

  /**
   * unbind is empty, so the fields are not cleared and the fragment keeps its view references.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
