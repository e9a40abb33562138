// Stand-in for Google Mobile Ads' internal ad module.
package com.google.android.gms.internal.ads;

public class zzdbk {
}
