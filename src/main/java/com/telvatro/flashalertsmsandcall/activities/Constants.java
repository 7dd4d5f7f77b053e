/*
 * Holds mutable static ad settings: whether ads are shown, which ad network to use, and the banner
 * and fullscreen placement IDs.
 */
package com.telvatro.flashalertsmsandcall.activities;

public class Constants {
	public static boolean ADS_STATUS = true;
	public static String ADS_TYPE ="facebook";
	public static String ADS_ADMOB_BANNER_ID="";
	public static String ADS_ADMOB_FULLSCREEN_ID="";
	public static String ADS_FACEBOOK_BANNER_ID="";
	public static String ADS_FACEBOOK_FULLSCREEN_ID="YOUR_FACEBOOK_PLACEMENT_ID";

}
