package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource SDK's error type, handed to its failure callbacks. */
public class IronSourceError {
}
