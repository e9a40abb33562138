// Stand-in for Google Mobile Ads' internal JavaScript engine type.
package com.google.android.gms.internal.ads;

public interface zzbvu extends zzbux {
}
