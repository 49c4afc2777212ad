// Stand-in for the ads SDK, which no registry here serves: only the members PeroHomeFragment calls.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
