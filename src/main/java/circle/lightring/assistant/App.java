/*
 * Keeps the application context in a static field for helpers that have no context of their own.
 * At startup it initialises LitePal and gives RxHttp its base URL from resources.
 */
package circle.lightring.assistant;

import android.app.Application;
import android.content.Context;

import com.valorant.box.R;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

/**
 * The app: keeps the context that the static helpers use, and sets up LitePal and RxHttp.
 */
public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        RxHttp.init(getString(R.string.base_url));
    }
}
