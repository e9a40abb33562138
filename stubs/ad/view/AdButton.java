// Stand-in for the ad network's native button: placed and labelled from its create message.
package ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

public class AdButton extends Button {
    public int viewId;
    public AdMessage message;
    public AdSession session;

    public AdButton(Context context) {
        super(context);
    }

    public AdButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup() {
        JsonBundle bundle = message.bundle;
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(bundle.getInt("width"), bundle.getInt("height"));
        layout.setMargins(bundle.getInt("x"), bundle.getInt("y"), 0, 0);
        layout.gravity = 0;
        setText(bundle.getString("text"));
        session.addView(this, layout);
    }
}
