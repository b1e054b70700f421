package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's ad type that its listeners are given. */
public interface Ad {
}
