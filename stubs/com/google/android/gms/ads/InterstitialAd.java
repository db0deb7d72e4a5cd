/*
 * Imitates the SDK interstitial offline; show opens a plain dialog reading Ad.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the ads SDK, which is not served: it fetches no ads. */
public class InterstitialAd {

	private final Context context;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Unlike the SDK, which fetches asynchronously and reports later, this marks it loaded and
	 * calls the listener at once.
	 */
	public void loadAd(AdRequest adRequest) {
		loaded = true;
		adListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		new AlertDialog.Builder(context).setMessage("Ad").show();
	}
}
