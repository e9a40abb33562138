// Stand-in for Google Mobile Ads' AdSize: the banner sizes named (in dp).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    /**
     * Width and height are dropped, while the real AdSize returns them.
     */
    public AdSize(int width, int height) {
    }
}
