package com.google.android.gms.ads;

/** Stand-in for the ads SDK, which is not served: it fetches no ads. */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
