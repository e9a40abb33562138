// Stand-in for AndroidX's default emoji config: a config for the installed emoji font provider, or null when there is none.
package androidx.emoji2.text;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class DefaultEmojiCompatConfig {
    public static FontRequestEmojiCompatConfig create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        // Takes the first provider found, where AndroidX wants a system-installed one.
        if (providers == null || providers.isEmpty() || providers.get(0).providerInfo == null) {
            return null;
        }
        return new FontRequestEmojiCompatConfig(providers.get(0).providerInfo.authority);
    }
}
