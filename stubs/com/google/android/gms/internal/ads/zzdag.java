// Stand-in for Google Mobile Ads' internal listener module.
package com.google.android.gms.internal.ads;

public class zzdag {
}
