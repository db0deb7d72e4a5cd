package com.google.android.gms.ads;

/** Stand-in for the ads SDK, which is not served: it fetches no ads. */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
