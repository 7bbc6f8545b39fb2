/*
 * Shows one stored article. The title goes into the top bar. The HTML body is rewritten off the
 * main thread with Jsoup so that images fit the page width and links no longer navigate. The
 * result is then loaded into the web view back on the UI thread, with a loading indicator covering
 * the gap.
 */
package circle.lightring.assistant.ui.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import circle.lightring.assistant.ad.AdActivity;
import circle.lightring.assistant.model.DataModel;
import circle.lightring.assistant.view.ProgressWebView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    private void loadContent(String content) {
        showLoading("加载中...");
        // A plain thread keeps parsing off the main thread; views are touched only inside the
        // Runnable posted to topBar.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.parse(content);
                    Elements imgs = doc.getElementsByTag("img");
                    Element img;
                    for (int i = 0; i < imgs.size(); i++) {
                        img = imgs.get(i);
                        // Removing style drops inline sizes that would override the new
                        // attributes; width 100% with height auto scales each image to the view
                        // width and keeps its ratio.
                        img.removeAttr("style");
                        img.attr("width", "100%").attr("height", "auto");
                    }
                    Elements links = doc.getElementsByTag("a");
                    for (Element link : links) {
                        // Links keep their text but lose their target.
                        link.removeAttr("href");
                    }
                    String html = doc.toString();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            // The page is loaded from a string, with no base URL.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * DataModel travels as a Serializable extra and is read back with getSerializableExtra in
     * initViews.
     */
    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // start always puts this extra. Opening the screen another way without it fails at
        // getTitle.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.getTitle());
        loadContent(model.getContent());
    }

}
