/*
 * Downloads the more-apps JSON on a new thread and turns its "data" array into AppList objects. It
 * caches the raw body under "exit_json" and hands the list back on the UI thread. The activity
 * passed in must implement AppListListener, or the cast inside the UI-thread runnable throws
 * ClassCastException. Only OnAppListReceivedExit is ever called from this class.
 */
package ind.ultrasoundscanner.parser;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the more-apps list: an object whose "data" array holds apps with a "name" and a "link".
 */
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appMasters);

        void OnAppListReceivedExit(ArrayList<AppList> appMasters);
    }

    /** Fetches url off the main thread; a list that parses is cached as "exit_json", a failure gives null. */
    public void SelectAllAppsExit(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppList> appLists = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    StringBuilder body = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                        // A '\n' is added after every line, so the cached body always ends in a
                        // newline, even when the response did not.
                        for (String line; (line = reader.readLine()) != null; ) {
                            body.append(line).append('\n');
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // Parsing comes before caching, so a body that is not JSON or has no "data"
                    // array is never stored, and the last good cache stays.
                    appLists = SetAppListPropertiesFromJSONArray(new JSONObject(body.toString()).getJSONArray("data"));
                    PreferencesUtils.getInstance(activity).setPrefString("exit_json", body.toString());
                } catch (IOException | JSONException e) {
                    Log.e("AppListJSONParser", "SelectAllAppsExit: " + e.getMessage());
                }
                // A final copy is needed by the inner Runnable; it is still null when the fetch or
                // the parse failed, so the listener must accept null.
                final ArrayList<AppList> result = appLists;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((AppListListener) activity).OnAppListReceivedExit(result);
                    }
                });
            }
        }).start();
    }

    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jArray) throws JSONException {
        ArrayList<AppList> appLists = new ArrayList<AppList>();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject app = jArray.getJSONObject(i);
            // getString throws JSONException when a name or link is missing, so one bad entry
            // loses the whole list.
            appLists.add(new AppList(app.getString("name"), app.getString("link")));
        }
        return appLists;
    }
}
