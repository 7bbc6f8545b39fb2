/*
 * Call init first to set the static base URL that every later get prepends to its path; add
 * appends each value as a string query parameter, and asClass fetches only once subscribed.
 */
package rxhttp.wrapper.param;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for RxHttp, which no registry here serves: a GET request to the base URL plus a path,
 * its JSON answer parsed by Gson, delivered on the main thread.
 */
public class RxHttp {

    private static String baseUrl = "";

    private final Uri.Builder url;

    private RxHttp(String path) {
        url = Uri.parse(baseUrl + path).buildUpon();
    }

    public static void init(String defaultBaseUrl) {
        baseUrl = defaultBaseUrl;
    }

    public static RxHttp get(String path) {
        return new RxHttp(path);
    }

    public RxHttp add(String key, Object value) {
        url.appendQueryParameter(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        Handler main = new Handler(Looper.getMainLooper());
        return Observable.fromCallable(() -> new Gson().fromJson(fetch(), type))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post));
    }

    private String fetch() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
