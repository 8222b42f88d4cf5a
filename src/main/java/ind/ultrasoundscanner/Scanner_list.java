/*
 * Presents a menu of eight body areas. Each tap opens Scanner with a request code from 1 to 8 and
 * a display label, then tries to show an interstitial ad. Pregnancy, ovarie, kidney and thyroid
 * use the Facebook ad, and liver, pancreas, spleen and uterus use the AdMob ad. The AdMob ad
 * object is built once in onCreate and reloaded after each close. The Facebook ad is rebuilt and
 * loaded on every onResume. An ad is shown only if it has finished loading; otherwise the tap
 * simply navigates.
 */
package ind.ultrasoundscanner;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class Scanner_list extends AppCompatActivity implements View.OnClickListener {

    LinearLayout liver, ovarie, pregancy, kidney, spleen, uterus, thyroid, pancreas;
    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_list);
        bindview();
        // The field must be assigned before loadAdmobAd, which loads through it.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();




    }



    private void bindview() {
        kidney = findViewById(R.id.kidney);
        kidney.setOnClickListener(this);
        liver = findViewById(R.id.liver);
        liver.setOnClickListener(this);
        ovarie = findViewById(R.id.ovarie);
        ovarie.setOnClickListener(this);
        pancreas = findViewById(R.id.pancreas);
        pancreas.setOnClickListener(this);
        pregancy = findViewById(R.id.pregancy);
        pregancy.setOnClickListener(this);
        spleen = findViewById(R.id.spleen);
        spleen.setOnClickListener(this);
        thyroid = findViewById(R.id.thyroid);
        thyroid.setOnClickListener(this);
        uterus = findViewById(R.id.uterus);
        uterus.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Codes map as pregnancy 1, liver 2, ovarie 3, pancreas 4, kidney 5, spleen 6, thyroid 7,
        // uterus 8. Scanner passes them to Scanning, and "msg" becomes the body-part name in its
        // prompt.
        switch (view.getId()) {
            case R.id.pregancy:
                Intent pregnancyIntent = new Intent(getApplicationContext(), Scanner.class);
                pregnancyIntent.putExtra("request", 1);
                pregnancyIntent.putExtra("msg","Pregancy");
                startActivity(pregnancyIntent);
                // The ad is requested after the scanner screen has been started. If no ad is
                // loaded yet, nothing is shown.
                showFBInterstitial();

                break;
            case R.id.liver:
                Intent liverIntent = new Intent(getApplicationContext(), Scanner.class);
                liverIntent.putExtra("request", 2);
                liverIntent.putExtra("msg","Liver");
                startActivity(liverIntent);
                showAdmobInterstitial();
                break;
            case R.id.ovarie:
                Intent ovaryIntent = new Intent(getApplicationContext(), Scanner.class);
                ovaryIntent.putExtra("request", 3);
                ovaryIntent.putExtra("msg","Ovarie");
                startActivity(ovaryIntent);
                showFBInterstitial();
                break;
            case R.id.pancreas:
                Intent pancreasIntent = new Intent(getApplicationContext(), Scanner.class);
                pancreasIntent.putExtra("request", 4);
                pancreasIntent.putExtra("msg","Pancreas");
                startActivity(pancreasIntent);
                showAdmobInterstitial();
                break;
            case R.id.kidney:
                Intent kidneyIntent = new Intent(this, Scanner.class);
                kidneyIntent.putExtra("request", 5);
                kidneyIntent.putExtra("msg","Kidney");
                startActivity(kidneyIntent);
                showFBInterstitial();
                break;
            case R.id.spleen:
                Intent spleenIntent = new Intent(getApplicationContext(), Scanner.class);
                spleenIntent.putExtra("request", 6);
                spleenIntent.putExtra("msg","Spleen");
                startActivity(spleenIntent);
                showAdmobInterstitial();
                break;
            case R.id.thyroid:
                Intent thyroidIntent = new Intent(getApplicationContext(), Scanner.class);
                thyroidIntent.putExtra("request", 7);
                thyroidIntent.putExtra("msg","Thyroid");
                startActivity(thyroidIntent);
                showFBInterstitial();
                break;
            case R.id.uterus:
                Intent uterusIntent = new Intent(getApplicationContext(), Scanner.class);
                uterusIntent.putExtra("request", 8);
                uterusIntent.putExtra("msg","Uterus");
                startActivity(uterusIntent);
                showAdmobInterstitial();
                break;

            default:
                break;
        }

    }

    /**
     * Returns false when there is no active network (getActiveNetworkInfo returns null), and true
     * while one is connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    ///////////////////////////////////////////FB Interstitial //////////////////////////////////

    private void loadFBInterstitialAd() {

        // Each call replaces the previous ad object. All listener callbacks are empty, so a failed
        // load or a dismissal triggers nothing, and the next load happens only at the next
        // onResume.
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });

        interstitialAdFB.loadAd();


    }

    private void showFBInterstitial() {

        // Guards against a missing object or an ad that is still loading or has failed to load.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume gives the list a fresh ad each time the user returns, for
        // example from Scanner.
        loadFBInterstitialAd();
    }

    /////////////////ADMOB interstitial full////////////////////////


    private com.google.android.gms.ads.InterstitialAd showAdmobFullAd() {
        // Despite its name, this only builds and configures the ad object; loading is done by
        // loadAdmobAd and showing by showAdmobInterstitial.
        com.google.android.gms.ads.InterstitialAd admobinterstitialAd = new com.google.android.gms.ads.InterstitialAd(Scanner_list.this);
        admobinterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        admobinterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The same instance is reloaded after each close, so the next AdMob-backed tap can
                // show an ad again.
                loadAdmobAd();
            }
        });
        return admobinterstitialAd;
    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }



    private void showAdmobInterstitial() {
        // If the ad has not finished loading, the tap proceeds without an ad.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
