package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's ad error. */
public class AdError {
    /**
     * Unlike the SDK's AdError, this stub keeps no error code.
     */
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
