// Stand-in for the ad network's web view that shows an ad.
package ad.view;

import android.content.Context;
import android.webkit.WebView;

public class AdWebView extends WebView implements AdContainer {
    public int id;
    public boolean isLoaded;
    public boolean isDestroyed;

    public AdWebView(Context context) {
        super(context);
    }
}
