package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's ad request; the stand-in needs nothing in it. */
public final class AdRequest {
    private AdRequest() {
    }

    /**
     * Only build() here; the SDK's builder also takes targeting settings.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
