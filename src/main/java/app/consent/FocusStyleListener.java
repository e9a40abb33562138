/*
 * Marks the option with keyboard focus by switching its headline to bold italic, and back to bold
 * when focus leaves.
 */
package app.consent;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the option headline in bold italic while it is focused, in bold otherwise.
 */
public final class FocusStyleListener implements View.OnFocusChangeListener {
    public final ConsentOption holder;

    public FocusStyleListener(ConsentOption holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        if (focused) {
            // Passing the current typeface keeps its family and changes only the style.
            Typeface tf = holder.headline.getTypeface();
            holder.headline.setTypeface(tf, Typeface.BOLD_ITALIC);
        } else {
            Typeface tf = holder.headline.getTypeface();
            holder.headline.setTypeface(tf, Typeface.BOLD);
        }
    }
}
