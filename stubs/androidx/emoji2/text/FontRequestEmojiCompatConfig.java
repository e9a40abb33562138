// Stand-in for AndroidX's font-request emoji config: fonts are not fetched here, so its loader reports a failure on the loading executor.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public class FontRequestEmojiCompatConfig {
    public final String providerAuthority;
    public Executor loadingExecutor;

    public FontRequestEmojiCompatConfig(String providerAuthority) {
        this.providerAuthority = providerAuthority;
    }

    public FontRequestEmojiCompatConfig setLoadingExecutor(Executor executor) {
        this.loadingExecutor = executor;
        return this;
    }

    public EmojiCompat.MetadataRepoLoader getMetadataRepoLoader() {
        // Always fails on loadingExecutor, where AndroidX fetches the font from the provider.
        return callback -> loadingExecutor.execute(() ->
                callback.onFailed(new IllegalStateException("No emoji font fetched from " + providerAuthority)));
    }
}
