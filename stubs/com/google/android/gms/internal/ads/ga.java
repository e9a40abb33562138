// Stand-in for Google Mobile Ads' internal ad playback state (obfuscated name): the periods, the ad uid and the window offset.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class ga {
    public final List<zzpz> c = new ArrayList<>();
    public Object b;
    public int d;
}
