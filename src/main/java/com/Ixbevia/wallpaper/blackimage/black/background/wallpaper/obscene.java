package com.Ixbevia.wallpaper.blackimage.black.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.sql.Date;

/**
 * Static ad state shared by all callers: one network name, one ad object per network, and the
 * latest activity and context given to loadAd. loadCount counts loadAd calls since reset.
 */
public class obscene
{
    private static InterstitialAd facebookAd;
    private static String adNetwork;
    private static AdRequest adRequest;
    private static Activity activity;
    private static int loadCount;
    private static Context context;
    private static com.google.android.gms.ads.InterstitialAd adMobAd;

    public static void setAdType(String adType)
    {
        // Lowercased so any casing matches the switch labels. A null argument throws here.
        obscene.adNetwork = adType.toLowerCase();
    }

    public static void reset()
    {
        // After a reset, isAdReady reports false until the next loadAd, and IronSource is
        // initialised again on that call.
        loadCount = 0;
    }

    public static long clicksToday(Activity activity)
    {
        // java.sql.Date prints yyyy-mm-dd in the default time zone. With the dashes removed, this
        // gives one counter key per local day, and earlier days' keys stay in the file.
        String key = "daaruk" + new Date(System.currentTimeMillis()).toString().replace("-", "");
        SharedPreferences prefs = activity.getSharedPreferences("expanding", Context.MODE_PRIVATE);
        // Today's count of ad clicks recorded by the admob and facebook listeners, or 0 if none.
        return prefs.getLong(key, 0);
    }

    public static void loadAd(final String adUnitId, final Activity activity)
    {
        try
        {
            // Kept for showAdAfter and the listeners. Every call replaces them.
            obscene.activity = activity;
            obscene.context = activity;
            loadCount += 1;

            // A null adNetwork throws here, and the catch below only prints a line.
            switch (adNetwork)
            {
                case "ironsource":
                    // IronSource is initialised and given its listener only on the first call.
                    // Later calls only load.
                    if (loadCount == 1)
                    {
                        IronSource.init(activity, adUnitId);

                        IronSource.setInterstitialListener(new InterstitialListener()
                        {
                            /**
                             * Invoked when Interstitial Ad is ready to be shown after load function was called.
                             */
                            @Override
                            public void onInterstitialAdReady()
                            {

                            }

                            @Override
                            public void onInterstitialAdLoadFailed(IronSourceError error)
                            {

                            }

                            /**
                             * Invoked when the Interstitial Ad Unit is opened
                             */
                            @Override
                            public void onInterstitialAdOpened()
                            {

                            }

                            /**
                             * Invoked when the ad is closed and the user is about to return to the application.
                             */
                            @Override
                            public void onInterstitialAdClosed()
                            {
                                // load a new ad
                                IronSource.loadInterstitial();
                            }

                            /**
                             * Invoked when Interstitial ad failed to show.
                             *
                             * @param error - An object which represents the reason of showInterstitial failure.
                             */
                            @Override
                            public void onInterstitialAdShowFailed(IronSourceError error)
                            {

                            }

                            /**
                             * Invoked when the end user clicked on the interstitial ad
                             */
                            @Override
                            public void onInterstitialAdClicked()
                            {

                            }

                            /**
                             * Invoked right before the Interstitial screen is about to open.
                             */
                            @Override
                            public void onInterstitialAdShowSucceeded()
                            {

                            }
                        });
                    }

                    IronSource.loadInterstitial();

                    break;
                case "admob":
                    // Each call builds a new AdMob interstitial and replaces the previous one.
                    adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                    adMobAd.setAdUnitId(adUnitId);
                    adRequest = new AdRequest.Builder().build();
                    adMobAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdLoaded()
                        {
                        }

                        @Override
                        public void onAdFailedToLoad(int i)
                        {
                        }

                        // Leaving the app through an ad counts toward today's cap, which
                        // imperative checks via clicksToday().
                        @Override
                        public void onAdLeftApplication()
                        {
                            // count the click for today
                            String key = "daaruk" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences prefs = context.getSharedPreferences("expanding", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key, (prefs.getLong(key, 0) + 1));
                            editor.apply();
                        }

                        @Override
                        public void onAdOpened()
                        {
                        }

                        @Override
                        public void onAdClosed()
                        {
                            // Reload new Ad
                            obscene.adRequest = new AdRequest.Builder().build();
                            // Reloading after close keeps isAdReady() true for the next continue
                            // tap.
                            obscene.adMobAd.loadAd(obscene.adRequest);
                        }
                    });
                    adMobAd.loadAd(adRequest);
                    break;
                case "facebook":
                    facebookAd = new InterstitialAd(activity, adUnitId);
                    // Set a listener to get notified on changes or when the user interact with the ad.
                    facebookAd.setAdListener(new InterstitialAdListener()
                    {
                        @Override
                        public void onInterstitialDisplayed(Ad ad)
                        {
                            // Interstitial ad displayed callback
                        }

                        // Reloads after dismissal so one ad stays ready.
                        @Override
                        public void onInterstitialDismissed(Ad ad)
                        {
                            // Interstitial dismissed callback
                            // load a new interstitial ad into facebookAd
                            facebookAd.loadAd();
                        }

                        // Errors surface only as a toast and do not reset loadCount.
                        @Override
                        public void onError(Ad ad, AdError adError)
                        {
                            // Ad error callback
                            Toast.makeText(context, "diagnose: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad)
                        {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        // Every Facebook ad click counts toward today's cap.
                        @Override
                        public void onAdClicked(Ad ad)
                        {
                            // Ad clicked callback
                            String key = "daaruk" + new Date(System.currentTimeMillis()).toString().replace("-", "");
                            SharedPreferences prefs = context.getSharedPreferences("expanding", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(key, (prefs.getLong(key, 0) + 1));
                            editor.apply();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad)
                        {
                            // Ad impression logged callback
                        }
                    });

                    facebookAd.loadAd();
                    break;
                default:
                    System.out.println("hired obscene TYPE. CHECK IF obscene TYPE IS SET BY setADType");
                    break;
            }
        }
        catch (Exception e)
        {
            // Any failure, including an unknown network, ends the load attempt with only a console
            // line.
            System.out.println("cores occurred");
        }
    }

    public static boolean isAdReady()
    {
        try
        {
            // No loadAd since the last reset means nothing can be ready.
            if (obscene.loadCount == 0)
            {
                return false;
            }
            else
            {
                switch (adNetwork)
                {
                    case "ironsource":
                        return IronSource.isInterstitialReady();
                    case "admob":
                        return adMobAd.isLoaded();
                    case "facebook":
                        return facebookAd.isAdLoaded();
                    default:
                        System.out.println("hired obscene TYPE. CHECK IF obscene TYPE IS SET BY setADType");
                        break;
                }
            }
        }
        catch (Exception e)
        {
            System.out.println("cores occurred");
        }

        return false;
    }

    public static void showAdAfter(long waitMillis)
    {
        try
        {
            // A nonzero wait routes through replay, which returns RESULT_OK after that many
            // milliseconds. Request code 789 must match onActivityResult.
            if (waitMillis != 0)
            {
                Intent intent = new Intent(obscene.context, replay.class);
                intent.putExtra("purnanada", waitMillis);
                // Started from the activity given to loadAd, so that activity's onActivityResult
                // receives the result.
                activity.startActivityForResult(intent, 789);
            }
            else
            {
                showAd();
            }
        }
        catch (Exception e)
        {
            System.out.println("cores occurred");
        }
    }

    public static void onScreenDestroyed()
    {
        // Null until setAdType runs, and switching on null would throw.
        if (obscene.adNetwork == null)
        {
            return;
        }

        switch (adNetwork)
        {
            case "ironsource":
                // For ironsource, this shows the queued interstitial. admob releases nothing, and
                // facebook destroys its ad.
                IronSource.showInterstitial();
                break;
            case "admob":
                break;
            case "facebook":
                if (facebookAd != null)
                {
                    facebookAd.destroy();
                }

                break;
            default:
                System.out.println("gods obscene TYPE. CHECK IF obscene TYPE IS SET BY setADType");
                break;
        }
    }

    static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result from the wait screen shows the ad. Leaving it with back gives
        // RESULT_CANCELED and no ad.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK)
        {
            showAd();
        }
    }

    static void showAd()
    {
        // adNetwork must already be set by setAdType, since a null switch value throws.
        switch (adNetwork)
        {
            case "ironsource":
                IronSource.showInterstitial();
                break;
            case "admob":
                if (adMobAd != null)
                {
                    adMobAd.show();
                }

                break;
            case "facebook":
                if (facebookAd != null)
                {
                    facebookAd.show();
                }

                break;
            default:
                System.out.println("hired obscene TYPE. CHECK IF obscene TYPE IS SET BY setADType");
                break;
        }
    }
}
