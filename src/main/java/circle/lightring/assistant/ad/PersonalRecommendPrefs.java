/*
 * Reads and writes one boolean in a private SharedPreferences file through App's context. A
 * missing value counts as enabled. Writes use apply, which saves asynchronously.
 */
package circle.lightring.assistant.ad;

import android.content.Context;
import android.content.SharedPreferences;

import circle.lightring.assistant.App;

/**
 * Whether ads and content may be personalised; kept across restarts.
 */
public class PersonalRecommendPrefs {

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("personal_recommend", Context.MODE_PRIVATE);
    }

    public static boolean isRecommendEnabled() {
        return preferences().getBoolean("enabled", true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        preferences().edit().putBoolean("enabled", enabled).apply();
    }
}
