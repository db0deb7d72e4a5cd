/*
 * Holds ad unit constants and a static flag that marks the settings interstitial as shown.
 */
package com.smart.shp.controlremote;

public class AppUtility {
	
	public static final String HOME_INTERSTATIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String SETTINGS_INTERSTATIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static boolean isSettingAdLoaded;
	
}
