/*
 * Lists the AC model names, and the settings screen defaults to the first.
 */
package com.smart.shp.controlremote;

public class ACModels {
	
	public static final String[] AC_MODELS = new String[]{"Sharp", "Sharp 2"};
}
