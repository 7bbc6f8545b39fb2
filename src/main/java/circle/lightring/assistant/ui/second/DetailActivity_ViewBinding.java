/*
 * Binds DetailActivity's top bar, web view and banner container by id, each as a required view
 * cast to the field's type; a missing id or a wrong type fails during binding, with the field
 * named.
 */
package circle.lightring.assistant.ui.second;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import circle.lightring.assistant.view.ProgressWebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;

public class DetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
  }
}
