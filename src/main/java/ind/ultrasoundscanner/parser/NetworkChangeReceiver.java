/*
 * Keeps the ExitActivity it was built with and calls its setNetworkdetail on every broadcast it
 * receives, whatever the intent's action or the actual network state.
 */
package ind.ultrasoundscanner.parser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ind.ultrasoundscanner.ExitActivity;

/**
 * On a connectivity change, asks the exit screen to load its app list again.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final ExitActivity activity;

    public NetworkChangeReceiver(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setNetworkdetail();
    }
}
