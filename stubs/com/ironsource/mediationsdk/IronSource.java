package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

import standin.ads.AdScreen;

/**
 * Stand-in for the IronSource SDK's interstitial calls. A load makes the interstitial ready on the
 * main thread; a show of a ready one opens the stand-in ad screen over the activity given to init.
 */
public final class IronSource {
    private static Activity activity;
    private static InterstitialListener listener;
    private static boolean ready;

    private IronSource() {
    }

    /**
     * The app key is ignored by this stub.
     */
    public static void init(Activity activity, String appKey) {
        IronSource.activity = activity;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        IronSource.listener = listener;
    }

    public static void loadInterstitial() {
        if (activity == null) {
            // Not initialised: nothing loads.
            return;
        }
        // Every load here succeeds on the main looper; the SDK can call onInterstitialAdLoadFailed
        // instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            listener.onInterstitialAdReady();
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    public static void showInterstitial() {
        if (!ready) {
            return;
        }
        AdScreen.open(activity, "IronSource", new AdScreen.Reporter() {
            @Override
            public void clicked() {
                listener.onInterstitialAdClicked();
            }

            @Override
            public void closed() {
                ready = false;
                listener.onInterstitialAdClosed();
            }
        });
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
    }
}
