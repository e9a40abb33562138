/*
 * One instance per command kind is bound to a video view, and a message passes only if its id
 * matches and the session accepts it. Play, pause, seek and volume touch the media player only
 * once the view is prepared, and are dropped before that. Bounds and visibility change the view at
 * any time.
 */
package ad.view;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The VideoView commands of one video view, by kind: 0 play, 1 set_bounds, 2 set_visible, 3 pause,
 * 4 seek_to_time (seconds) and 5 set_volume. Messages for another view or session are ignored.
 */
public final class VideoCommandHandler implements ActionHandler {
    public final AdVideoView view;
    public final int kind;

    public VideoCommandHandler(AdVideoView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void handle(AdMessage message) {
        JsonBundle bundle = message.bundle;
        if (bundle.getInt("id") != view.id || !view.session.accepts(message)) {
            return;
        }
        switch (kind) {
            case 0:
                if (view.prepared) {
                    view.mediaPlayer.start();
                }
                return;
            case 1:
                view.x = bundle.getInt("x");
                view.y = bundle.getInt("y");
                view.width = bundle.getInt("width");
                view.height = bundle.getInt("height");
                // The margins put the view's top-left corner at (x, y) inside its FrameLayout
                // parent.
                FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) view.getLayoutParams();
                layout.setMargins(view.x, view.y, 0, 0);
                layout.width = view.width;
                layout.height = view.height;
                view.setLayoutParams(layout);
                return;
            case 2:
                view.setVisibility(bundle.getBoolean("visible") ? View.VISIBLE : View.INVISIBLE);
                return;
            case 3:
                if (view.prepared) {
                    view.mediaPlayer.pause();
                }
                return;
            case 4:
                if (view.prepared) {
                    // Seconds become milliseconds, truncated toward zero: 2.5 gives 2500 and
                    // 1.0004 gives 1000.
                    view.mediaPlayer.seekTo((int) (bundle.getDouble("time") * 1000));
                }
                return;
            default:
                if (view.prepared) {
                    // The same value goes to both channels, and a missing "volume" reads as 0.0,
                    // which mutes playback.
                    float volume = (float) bundle.getDouble("volume");
                    view.mediaPlayer.setVolume(volume, volume);
                }
                return;
        }
    }
}
