/*
 * Shows either the privacy policy or the user agreement in a WebView. start passes a type extra,
 * where 0 means policy and anything else means agreement. initView turns on JavaScript, sets a
 * client that calls page functions after each load, and then runs one of two loaders. Each loader
 * shows a loading dialog and requests api/getPolicyInfo through RxHttp with an id and a channel
 * value. A response code of 200 loads a remote page built from pageUrl, while any other code or an
 * error loads a bundled asset. RxLife ties each subscription to this activity's lifecycle.
 */
package circle.lightring.assistant.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import circle.lightring.assistant.base.BaseActivity;
import circle.lightring.assistant.model.ChannelIdConfig;
import circle.lightring.assistant.model.PolicyInfoModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.valorant.box.R;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {

        // A missing extra defaults to 0, which selects the privacy policy.
        int type = getIntent().getIntExtra("type", 0);

        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // This runs after every finished page, including the asset fallbacks. The loaded
                // page must define setCompany and textModify; the results are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });


                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });

            }
        });

        // Only type 0 gives the privacy policy; any other value gives the user agreement.
        if (type==0){
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        }else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        // The back button calls finish, which also plays BaseActivity's back animation.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);

    }

    private void loadPrivacyPolicy() {

        showLoading("加载中...");

        RxHttp request = RxHttp.get("api/getPolicyInfo");
        // This id selects the privacy document; the user agreement request adds the .UserRule
        // suffix.
        request.add("umengid", "com.valorant.box");
        request.add("channelId", ChannelIdConfig.getValue());

        // The response is parsed into PolicyInfoModel, and RxLife disposes the subscription when
        // the activity is destroyed, so callbacks cannot touch webView after that.
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.to(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel o) {

                        System.out.println("onNext: " + o);

                        // Loading is dismissed here and again in onComplete, which is harmless.
                        dismissLoading();

                        // Only code 200 uses the server page, and in that case getObj() must not
                        // be null; any other code falls back to the bundled privacy_policy.html.
                        if (o.getCode() == 200) {
                            webView.loadUrl("http://policy.example/m/" + o.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }

                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");

                        dismissLoading();

                    }

                    @Override
                    public void onError(Throwable e) {


                        dismissLoading();

                        System.out.println("onError: " + e.getMessage());

                        // Network or parse failures also fall back to the bundled privacy page.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");


                    }
                });


    }

    /**
     * Mirrors loadPrivacyPolicy with the user agreement id and the user_agreement.html fallback.
     */
    private void loadUserAgreement() {

        showLoading("加载中...");

        RxHttp request = RxHttp.get("api/getPolicyInfo");
        request.add("umengid", "com.valorant.box.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());

        request.asClass(PolicyInfoModel.class)
                .to(RxLife.to(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel o) {

                        System.out.println("onNext: " + o);

                        dismissLoading();

                        if (o.getCode() == 200) {
                            // Code 200 loads the remote page for pageUrl; otherwise the bundled
                            // agreement loads.
                            webView.loadUrl("http://policy.example/m/" + o.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }

                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");

                        dismissLoading();

                    }

                    @Override
                    public void onError(Throwable e) {


                        dismissLoading();

                        System.out.println("onError: " + e.getMessage());

                        // Errors fall back to the bundled agreement.
                        webView.loadUrl("file:///android_asset/user_agreement.html");


                    }
                });

    }

    private void onBackClicked(View view) {
        finish();
    }


    /**
     * A type of 0 opens the privacy policy and any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


}
