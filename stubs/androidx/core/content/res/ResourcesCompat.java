// Stand-in for AndroidX ResourcesCompat: only its font callback type is used.
package androidx.core.content.res;

public class ResourcesCompat {
    /**
     * No onFontRetrieved here, unlike AndroidX.
     */
    public abstract static class FontCallback {
        public abstract void onFontRetrievalFailed(int reason);
    }
}
