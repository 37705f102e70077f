/*
 * Shared constants: the LOG switch for printing stack traces, the analytics tracking ID, and the
 * default content endpoint.
 */
package com.bravevik.minecraftstrategies;

public class Config {
    public static final boolean LOG            = true;

    public static final String GA_TRACKING_ID  = "YOUR_TRACKING_ID";
    public static final String DOMAIN_URL      = "https://203.0.113.10/bookloader";
}
