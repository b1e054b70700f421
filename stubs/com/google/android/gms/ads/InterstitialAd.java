package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.ads.AdScreen;

/**
 * Stand-in for the AdMob SDK's interstitial ad. A load makes it ready on the main thread; a show
 * of a ready ad opens the stand-in ad screen. Leaving the app through the ad is its click.
 */
public final class InterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        // The stand-in serves every unit alike.
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Every load succeeds on the main looper here, while the SDK fetches from the network and
        // may call onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        AdScreen.open(context, "AdMob", new AdScreen.Reporter() {
            @Override
            public void clicked() {
                listener.onAdLeftApplication();
            }

            @Override
            public void closed() {
                loaded = false;
                listener.onAdClosed();
            }
        });
        listener.onAdOpened();
    }
}
