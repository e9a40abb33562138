/*
 * One instance per command kind is bound to an image view. Each message is checked against the
 * view id and the session. It then changes visibility, position and size inside a FrameLayout, or
 * the image file shown.
 */
package ad.view;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;

/**
 * The ImageView commands of one image view, by kind: 0 set_visible, 1 set_bounds and 2 set_image.
 * Messages for another view or session are ignored.
 */
public final class ImageCommandHandler implements ActionHandler {
    public final AdImageView view;
    public final int kind;

    public ImageCommandHandler(AdImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void handle(AdMessage message) {
        JsonBundle bundle = message.bundle;
        // A missing "id" reads as 0, so such a message reaches only a view whose viewId is 0.
        if (bundle.getInt("id") != view.viewId || !view.session.accepts(message)) {
            return;
        }
        switch (kind) {
            case 0:
                view.setVisibility(bundle.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
                return;
            case 1:
                view.x = bundle.getInt("x");
                view.y = bundle.getInt("y");
                view.width = bundle.getInt("width");
                view.height = bundle.getInt("height");
                // The cast needs the parent to be a FrameLayout, and the margins put the view's
                // top-left corner at (x, y).
                FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) view.getLayoutParams();
                layout.setMargins(view.x, view.y, 0, 0);
                layout.width = view.width;
                layout.height = view.height;
                view.setLayoutParams(layout);
                return;
            // Any kind other than 0 and 1 sets the image from the file path.
            default:
                view.filePath = bundle.getString("filepath");
                view.setImageURI(Uri.fromFile(new File(view.filePath)));
                return;
        }
    }
}
