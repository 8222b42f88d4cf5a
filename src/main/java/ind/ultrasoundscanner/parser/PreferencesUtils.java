/*
 * Wraps the private "ultrasoundscanner" preferences file. getInstance builds a new wrapper on
 * every call, and a missing key reads as an empty string. Writes use apply, so they reach storage
 * in the background but are visible to reads at once.
 */
package ind.ultrasoundscanner.parser;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app, kept in its SharedPreferences.
 */
public class PreferencesUtils {
    private final SharedPreferences preferences;

    private PreferencesUtils(Context context) {
        preferences = context.getSharedPreferences("ultrasoundscanner", Context.MODE_PRIVATE);
    }

    public static PreferencesUtils getInstance(Context context) {
        return new PreferencesUtils(context);
    }

    public String getPrefString(String key) {
        return preferences.getString(key, "");
    }

    public void setPrefString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
