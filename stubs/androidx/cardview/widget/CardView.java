// Stand-in for AndroidX CardView: a plain layout keeping elevation, compat padding and background colour.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private boolean useCompatPadding;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    /** With compat padding the content is inset by the elevation on every side. */
    public void setUseCompatPadding(boolean useCompatPadding) {
        this.useCompatPadding = useCompatPadding;
        int inset = useCompatPadding ? (int) Math.ceil(getElevation()) : 0;
        setPadding(inset, inset, inset, inset);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
