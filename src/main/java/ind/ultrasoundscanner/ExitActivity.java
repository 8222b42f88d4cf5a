/*
 * Shows an exit confirmation screen with a grid of other apps. Yes finishes with RESULT_OK and No
 * finishes without setting a result. The app list arrives asynchronously through
 * OnAppListReceivedExit after requestAppListExit, and is cached in Utils.exitAppLists. When there
 * is no connection, the list is instead parsed from the JSON saved under the "exit_json"
 * preference. A connectivity receiver is registered in onResume and unregistered in onPause, so
 * the two calls always come in pairs.
 */
package ind.ultrasoundscanner;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import ind.ultrasoundscanner.adapter.AppListAdapterBack;
import ind.ultrasoundscanner.parser.AppList;
import ind.ultrasoundscanner.parser.AppListJSONParser;
import ind.ultrasoundscanner.parser.NetworkChangeReceiver;
import ind.ultrasoundscanner.parser.PreferencesUtils;
import ind.ultrasoundscanner.parser.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
private TextView no, yes;
    GridView grid_list;
    /**
     * Backing list handed to the grid adapter; setGridView refills this same object and item
     * clicks index into it, so both always see the same entries.
     */
    ArrayList<AppList> appList;
    BroadcastReceiver mNetworkBroadcastReceiver;
    AppListJSONParser objAppListJSONParser;
    private PreferencesUtils pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // The parser and preferences must exist before setNetworkdetail runs, since both the
        // request path and the offline path use them.
        objAppListJSONParser = new AppListJSONParser();
        pref = PreferencesUtils.getInstance(this);

        // Order matters: bindConfirmExit creates appList and finds grid_list, and setGridView,
        // which setNetworkdetail may reach, dereferences both.
        bindConfirmExit();
        setNetworkdetail();

    }

    private void bindConfirmExit() {
        appList = new ArrayList<AppList>();
        grid_list = findViewById(R.id.gvAppList);

        no = findViewById(R.id.btnNo);
        yes = findViewById(R.id.btnYes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller receives RESULT_OK only from Yes; No leaves the default
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Runs after finish so the closing uses the enter_transition animation, with 0
                // meaning no animation for the other half.
                overridePendingTransition(R.anim.enter_transition, 0);
            }
        });

        grid_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // open play store with the selected application
                try {
                    // The position indexes appList, which holds whatever list was last passed to
                    // setGridView.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(appList.get(position).getAppUrl())));
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed activity can handle the app's URL.
                    Toast.makeText(ExitActivity.this,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

    }



    /**
     * Left empty so the back key does nothing and the screen can only be closed with Yes or No.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appMasters) {
    }

    @Override
    public void OnAppListReceivedExit(ArrayList<AppList> appMasters) {
        // A null or empty response is ignored, leaving the current grid and cache untouched.
        if (appMasters != null && appMasters.size() > 0) {
            // Cached in the static Utils field so a later setNetworkdetail call can show the list
            // immediately.
            Utils.exitAppLists = appMasters;
            setGridView(appMasters);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver is created on each resume, and the matching unregister in onPause keeps
        // registrations balanced.
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
    }



    public void setNetworkdetail() {
        // When online, a request is always sent. A non-empty cached list is shown at once;
        // otherwise a second request is sent and the grid fills only when the callback arrives.
        if (Utils.CheckNet(this)) {
            requestAppListExit();
            if (Utils.exitAppLists.size() > 0) {
                setGridView(Utils.exitAppLists);
            } else {
                requestAppListExit();
            }

        } else {
            // offline: fall back to the cached list
            showMoreApps();

        }
    }

    private void showMoreApps() {

        // Expects an object with a "data" array. An empty or missing string skips parsing, and
        // malformed JSON or a missing "data" key is caught and only logged.
        String strResponse = pref.getPrefString("exit_json");
        if (!TextUtils.isEmpty(strResponse)) {
            try {
                JSONObject jobj = new JSONObject(strResponse);
                JSONArray jArray = jobj.getJSONArray("data");
                // An empty array leaves the grid unchanged.
                if (jArray.length() != 0) {
                    ArrayList<AppList> appList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jArray);
                    setGridView(appList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    private void requestAppListExit() {
        objAppListJSONParser.SelectAllAppsExit(ExitActivity.this, Utils.strURLExitHalf);
    }

    private void setGridView(ArrayList<AppList> lstAppLists) {
        appList.clear();
        for (int d = 0; d < lstAppLists.size(); d++) {
            appList.add(lstAppLists.get(d));
            // Logs the running size after each add, so three items log 1, 2 and 3.
            Log.d("size", "setGridView: " + appList.size());
        }
        final AppListAdapterBack adapterApp = new AppListAdapterBack(this, appList);
        // runOnUiThread runs this immediately on the main thread, or posts it there when called
        // from another thread.
        runOnUiThread(new Runnable() {
            public void run() {

                grid_list.setAdapter(adapterApp);
            }
        });

        grid_list.setVisibility(View.VISIBLE);

    }

}
