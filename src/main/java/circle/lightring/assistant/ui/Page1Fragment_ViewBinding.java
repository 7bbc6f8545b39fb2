/*
 * Connects Page1Fragment's seven @BindView fields, including the Banner and its DrawableIndicator,
 * to views found by id in the inflated layout. Each Utils.findRequiredViewAsType call throws an
 * exception naming the field if the id is absent or the view has another class, so the layout must
 * supply every id.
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public class Page1Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Page1Fragment_ViewBinding(Page1Fragment target, View source) {
      target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
      target.funList = Utils.findRequiredViewAsType(source, R.id.funList, "field 'funList'", RecyclerView.class);
      target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
      target.qibSearch = Utils.findRequiredViewAsType(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
      target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
      target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
  }

  /**
   * unbind is empty, so the fields are not nulled and the fragment still holds these views
   * afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
