// Stand-in for the ads SDK, which no registry here serves: only the members PeroHomeFragment calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
