/*
 * Keeps process-wide static state for one interstitial ad slot, together with storage paths and ad
 * unit ids. init starts the ads SDK and then requests an interstitial. loadInterstitialAd either
 * stores the loaded ad in interstitialAd or sets adLoadFailed. showInterstitialAd shows a stored
 * ad, or requests a new one if the last attempt failed. InterstitialAdCallback, attached to each
 * loaded ad, updates the same fields when the ad is shown, dismissed or fails to show. The static
 * initializers call BaseApp.getInstance() when this class is first loaded, so the app instance
 * must already exist by then.
 */
package app.download.aidl;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;

import java.io.File;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.MobileAds;


public class AdHelper {

    /**
     * Null while no ad is ready. The load callback sets it, and a load or show failure clears it.
     */
    public static InterstitialAd interstitialAd = null;
    /**
     * Together with a null interstitialAd, this tells "failed, so request again" (true) apart from
     * "request still pending" (false).
     */
    public static boolean adLoadFailed = false;
    public static boolean interstitialShown = false;

    /**
     * Evaluated once, at class load, from the app's string resources.
     */
    public static String appName = BaseApp.getInstance().getResources().getString(R.string.app_name);

    public static File downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/");
    /**
     * Resolves to Downloads/<appName>. downloadPath below names the same folder as a string with a
     * trailing slash.
     */
    public static File appDownloadDir = new File(downloadDir, appName);

    public final static String whatsappStatusDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
    public final static String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + appName + "/";


    public static float density;
    public static boolean skipAppOpenAd = true;
    public static String appOpenAdId = "YOUR_APP_OPEN_AD_UNIT_ID";
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String nativeAdId = "YOUR_NATIVE_1_AD_UNIT_ID";
    public static String exitNativeAdId = "YOUR_NATIVE_0_AD_UNIT_ID";
    public static String smallNativeAdId = "YOUR_NATIVE_1_AD_UNIT_ID";
    public static String bannerAdId = "YOUR_BANNER_AD_UNIT_ID";
    public static boolean rateDeclined = false;

    public static int starRating = 0;
    public static int screenWidth = 0;


    /**
     * Starts the ad service and asks for the first interstitial. Called once, from the splash.
     */
    public static void init(Context paramContext) {
        MobileAds.initialize(paramContext);
        loadInterstitialAd(paramContext);
    }

    /**
     * adLoadFailed is cleared before the request, so that a showInterstitialAd call made while
     * loading logs "in progress" instead of starting a second request.
     */
    public static void loadInterstitialAd(Context paramContext) {
        BaseApp.analytics.logEvent("co_intr_load_mathod_call", BaseApp.sharedBundle);
        adLoadFailed = false;
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAd.load(paramContext, interstitialAdId, builder.build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError paramLoadAdError) {
                // The event name is built from the error's string form.
                String errorMessage = "common_inter_failed_error_" + paramLoadAdError;
                BaseApp.analytics.logEvent(errorMessage, BaseApp.sharedBundle);
                interstitialAd = null;
                adLoadFailed = true;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                BaseApp.analytics.logEvent("common_inter_onAdLoaded_success", BaseApp.sharedBundle);
                // The callback keeps the context used for this load, so later reloads from
                // dismissal or showing reuse it.
                interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(paramContext));
            }
        });
    }

    /**
     * Returns false when the service lookup throws, when there is no active network, or when it is
     * neither connected nor connecting.
     */
    public static boolean isNetworkAvailable(Context paramContext) {
        NetworkInfo networkInfo = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    /**
     * paramString tags the analytics events with the caller. With no ad ready and a failed load,
     * nothing is shown this time; only a new request is made. With no ad ready and no failure,
     * nothing happens.
     */
    public static void showInterstitialAd(Context paramContext, String paramString) {
        BaseApp.analytics.logEvent("co_intr_show_m_call_" + paramString, BaseApp.sharedBundle);
        if (interstitialAd != null) {
            // When an ad is ready, the context must be an Activity, or this cast throws
            // ClassCastException.
            interstitialAd.show((Activity) paramContext);
            BaseApp.analytics.logEvent("co_intr_showing_" + paramString, BaseApp.sharedBundle);
            return;
        }
        if (adLoadFailed) {
            BaseApp.analytics.logEvent("common_inter_failed", BaseApp.sharedBundle);
            loadInterstitialAd(paramContext);
        } else {
            BaseApp.analytics.logEvent("common_inter_inprogrese", BaseApp.sharedBundle);
        }
    }
}
