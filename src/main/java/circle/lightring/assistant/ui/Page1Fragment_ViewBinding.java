package circle.lightring.assistant.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.valorant.box.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public class Page1Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Page1Fragment_ViewBinding(Page1Fragment target, View source) {
      target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
      target.funList = c.c(source, R.id.funList, "field 'funList'", RecyclerView.class);
      target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.search = c.c(source, R.id.search, "field 'search'", EditText.class);
      target.qibSearch = c.c(source, R.id.qib_search, "field 'qibSearch'", QMUIAlphaImageButton.class);
      target.banner = c.c(source, R.id.banner, "field 'banner'", Banner.class);
      target.indicator = c.c(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
