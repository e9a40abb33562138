// Stand-in for AndroidX's background emoji metadata loader: the context a to load for.
package androidx.emoji2.text;

import android.content.Context;

public final class j_2 {
    public final Context a;

    public j_2(Context context) {
        this.a = context.getApplicationContext();
    }
}
