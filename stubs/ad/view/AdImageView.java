// Stand-in for the ad network's native image view.
package ad.view;

import android.content.Context;
import android.widget.ImageView;

public class AdImageView extends ImageView {
    public int viewId;
    public AdSession session;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public String filePath;
    public boolean dpi;
    public boolean invertY;
    public boolean wrapContent;

    public AdImageView(Context context) {
        super(context);
    }
}
