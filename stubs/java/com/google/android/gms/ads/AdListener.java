// Stand-in for Google Mobile Ads, which is not built here: the callbacks the app overrides.
package com.google.android.gms.ads;

/**
 * Only three no-op callbacks here; the SDK's AdListener also has ones such as onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
