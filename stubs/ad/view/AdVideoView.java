// Stand-in for the ad network's video view: a texture view that plays its file through a MediaPlayer.
package ad.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ProgressBar;

import java.util.concurrent.ExecutorService;

public class AdVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public boolean opaque;
    public Paint paint;
    public Paint fillPaint;
    public RectF rect;
    public JsonBundle bundle;
    public ExecutorService executor;
    public AdSession session;
    public int id;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean enableTimer;
    public boolean enableProgress;
    public String filePath;
    public int videoWidth;
    public int videoHeight;
    public float density;
    public ProgressBar progressBar;
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public boolean isStreaming;
    public Surface surface;
    public boolean released;

    public AdVideoView(Context context) {
        super(context);
    }

    public void releasePlayer() {
        prepared = false;
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public void cleanup() {
        if (mediaPlayer != null) {
            releasePlayer();
        }
        if (session != null) {
            session.removeView(this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        prepared = true;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        cleanup();
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
