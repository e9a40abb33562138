/*
 * Applies one kind of property change to one AdTouchEditText when a matching message arrives. Each
 * instance is bound to a single view and a single action number, so a separate handler is needed
 * for every property. handle first checks matchesMessage and ignores messages for other views,
 * sessions or containers. Most actions copy a bundle value into the view's public field and then
 * apply it to the widget, and one action instead replies with the current text.
 */
package ad.view;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import json.JsonHelper;

/**
 * Stateless apart from the view and action it was built with, so handle can be called again for
 * each new message.
 */
public final class ViewPropertySetter implements ActionHandler {
    public final int action;
    public final AdTouchEditText view;

        @Override
        public final void handle(AdMessage msg) {
            AdTouchEditText view;
            switch (this.action) {
                case 0:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        JsonBundle bundle = msg.bundle;
                        view.x = bundle.getInt("x");
                        view.y = bundle.getInt("y");
                        // Horizontal and vertical codes are combined into one gravity, for example
                        // x=0 and y=1 give CENTER_HORIZONTAL|TOP.
                        view.setGravity(AdTouchEditText.gravityFor(view.x, true) | AdTouchEditText.gravityFor(view.y, false));
                        return;
                    }
                    return;
                case 1:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        // When visible is false or absent, INVISIBLE hides the view but
                        // still keeps its space in the layout.
                        if (msg.bundle.getBoolean("visible")) {
                            view.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            view.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }
                    return;
                case 2:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        FrameLayout.LayoutParams layout;
                        JsonBundle bundle2 = msg.bundle;
                        view.containerX = bundle2.getInt("x");
                        view.containerY = bundle2.getInt("y");
                        view.width = bundle2.getInt("width");
                        view.height = bundle2.getInt("height");
                        // The cast requires the view to already hold FrameLayout.LayoutParams, as
                        // it does when it sits inside a FrameLayout; any other params type throws
                        // ClassCastException.
                        layout = (FrameLayout.LayoutParams) view.getLayoutParams();
                        // Position is set only through the left and top margins, which matches the
                        // containerX and containerY that onTouchEvent adds to touch coordinates.
                        layout.setMargins(view.containerX, view.containerY, 0, 0);
                        layout.width = view.width;
                        layout.height = view.height;
                        view.setLayoutParams(layout);
                        return;
                    }
                    return;
                case 3:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        view.fontColor = msg.bundle.getString("font_color");
                        // The colour string is stored as received before AdUtils.parseColor
                        // converts it to the int that setTextColor takes.
                        view.setTextColor(AdUtils.parseColor(view.fontColor));
                        return;
                    }
                    return;
                case 4:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        view.backgroundColor = msg.bundle.getString("background_color");
                        view.setBackgroundColor(AdUtils.parseColor(view.backgroundColor));
                        return;
                    }
                    return;
                case 5:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        view.fontFamily = msg.bundle.getInt("font_family");
                        // Each of these typefaces has normal style, so changing the family drops
                        // any bold or italic set earlier by action 7.
                        switch (view.fontFamily) {
                            case 0:
                                view.setTypeface(Typeface.DEFAULT);
                                return;
                            case 1:
                                view.setTypeface(Typeface.SERIF);
                                return;
                            case 2:
                                view.setTypeface(Typeface.SANS_SERIF);
                                return;
                            case 3:
                                view.setTypeface(Typeface.MONOSPACE);
                                return;
                            // An unknown family number is still stored in fontFamily, but the
                            // current typeface stays.
                            default:
                                return;
                        }
                    }
                    return;
                case 6:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        view.fontSize = msg.bundle.getInt("font_size");
                        // The single-argument setTextSize reads the value in scaled pixels (sp),
                        // so 14 means 14sp, not 14 pixels.
                        view.setTextSize(view.fontSize);
                        return;
                    }
                    return;
                case 7:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        view.fontStyle = msg.bundle.getInt("font_style");
                        switch (view.fontStyle) {
                            case 0:
                                // The style is built on the current typeface, so the family chosen
                                // by action 5 is kept.
                                view.setTypeface(view.getTypeface(), Typeface.NORMAL);
                                return;
                            case 1:
                                view.setTypeface(view.getTypeface(), Typeface.BOLD);
                                return;
                            case 2:
                                view.setTypeface(view.getTypeface(), Typeface.ITALIC);
                                return;
                            case 3:
                                view.setTypeface(view.getTypeface(), Typeface.BOLD_ITALIC);
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                case 8:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        JsonBundle reply = new JsonBundle();
                        // Reads the widget's live text, which includes user edits, rather than the
                        // text field, which holds only what action 9 last set.
                        JsonHelper.putString(reply, "text", view.getText().toString());
                        msg.reply(reply).send();
                        return;
                    }
                    return;
                // Every action number not listed above, not only 9, replaces the shown text and
                // stores it in the text field.
                default:
                    view = this.view;
                    if (view.matchesMessage(msg)) {
                        view.text = msg.bundle.getString("text");
                        view.setText(view.text);
                        return;
                    }
                    return;
            }
        }

    public ViewPropertySetter(AdTouchEditText view, int action) {
        this.action = action;
        this.view = view;
    }
}
