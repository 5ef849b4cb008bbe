/*
 * Static string settings for preference storage keys, default host, carrier identifiers and
 * authentication method, plus two runtime flags.
 */
package com.galretor.kiwivpn.utils;

public class Constants {
    public static String SHARED_PREFS = "NORTHGHOST_SHAREDPREFS";
    public static String STORED_HOST_URL_KEY = "com.northghost.afvclient.STORED_HOST_KEY";
    public static String STORED_CARRIER_ID_KEY = "com.northghost.afvclient.CARRIER_ID_KEY";
    public static String BASE_HOST = "https://api.service.example";
    public static String BASE_CARRIER_ID = "YOUR_CARRIER_ID";
    public static String BASE_OAUTH_METHOD = "anonymous";
    public static String BASE_CARRIER_ID_2 = "YOUR_CARRIER_ID_2";
    public static final String COUNTRYDATA = "My_Country_data";

    /**
     * Neither flag is final, so any code can reassign them; they start with show_Ads true and
     * isSubactive false.
     */
    public static boolean show_Ads = true;
    public static boolean isSubactive  = false;
}
