// Stand-in for the ads service's listener, which is not served here: only the member that MainActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
