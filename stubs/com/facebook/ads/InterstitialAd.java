package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.ads.AdScreen;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial ad. A load makes it ready on the
 * main thread; a show of a ready ad opens the stand-in ad screen.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Unlike the SDK, which fetches an ad and may call onError, every load here succeeds and
        // posts onAdLoaded to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        AdScreen.open(context, "Facebook Audience Network", new AdScreen.Reporter() {
            @Override
            public void clicked() {
                listener.onAdClicked(InterstitialAd.this);
            }

            @Override
            public void closed() {
                loaded = false;
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        listener.onInterstitialDisplayed(this);
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
