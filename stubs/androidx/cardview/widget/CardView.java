// Stand-in for AndroidX CardView: a plain layout with elevation, compat padding and background colour.
package androidx.cardview.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    /** With compat padding the content is inset by the elevation on every side. */
    public void setUseCompatPadding(boolean useCompatPadding) {
        // AndroidX derives the compat inset from max elevation and corner radius, not from the
        // current elevation alone.
        int inset = useCompatPadding ? (int) Math.ceil(getElevation()) : 0;
        setPadding(inset, inset, inset, inset);
    }

    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
