/*
 * Constants shared by the app: a LOG switch that decides whether caught exceptions print their
 * stack traces, contact and analytics identifiers, the default content endpoint, and the two pay
 * levels.
 */
package com.bravevik.africanrecipes;

public class Config {
    public static final  boolean LOG            = true;

    public static final String CONTACTING_EMAIL = "contact@recipes.example";
    public static final String DEVELOPER_ID     = "YOUR_DEVELOPER_ID";
    public static final String APP_ID           = "YOUR_APP_ID";
    public static final String GA_TRACKING_ID   = "YOUR_TRACKING_ID";
    public static final String DOMAIN_URL       = "https://203.0.113.10/bookloader";

    /**
     * PAY_PAID has the same value, 1, that ApiHelper.getContent sends as the pay query parameter.
     */
    public static final int PAY_FREE = 0;
    public static final int PAY_PAID = 1;

}
