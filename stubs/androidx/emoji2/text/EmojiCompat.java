// Stand-in for AndroidX EmojiCompat: the metadata loader and its callback.
package androidx.emoji2.text;

public class EmojiCompat {
    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback callback);
    }

    public abstract static class MetadataRepoLoaderCallback {
        /**
         * No onLoaded here, unlike AndroidX.
         */
        public abstract void onFailed(Throwable throwable);
    }
}
