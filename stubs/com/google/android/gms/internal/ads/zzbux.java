// Stand-in for Google Mobile Ads' internal JavaScript engine: invokes a function with a message.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface zzbux {
    void zzl(String function, JSONObject message);
}
