package com.zenrilix.wordstitch;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLException;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Helpers for sharing game images through Android's share chooser.
 */
@SuppressWarnings("UnusedDeclaration")
public class SocialManager {
    /**
     * Returns a new bitmap as wide as src with a strip added below it for the caption; src is only
     * drawn from, never changed. An empty caption has zero width, so the size loop does not run
     * unless the padding alone exceeds the width.
     */
    public static Bitmap addCaption(Context context, Bitmap src, String caption)
    {
        // The text size is shrunk until the caption fits the bitmap width.
        float scale = context.getResources().getDisplayMetrics().density;

        // w: the width of the destination bitmap (same as source, in this case)
        // rh: the height of the destination bitmap (source plus room for the caption)
        int w = src.getWidth();
        int h = src.getHeight();
        // Two density-scaled pixels, e.g. 6 px at density 3.0, applied on each side of the text.
        int padding = (int)(2 * scale);

        Paint captionPaint = new Paint();
        captionPaint.setColor(Color.BLACK);
        int textSize = 12;  // initial size
        captionPaint.setTextSize(textSize * scale);
        captionPaint.setAntiAlias(true);

        Rect bounds = new Rect();
        captionPaint.getTextBounds(caption, 0, caption.length(), bounds);
        int tw = bounds.width();
        // Determine the appropriate font size to fit the text within the source bitmap width
        while (tw + (2 * padding) > src.getWidth()) {
            // Each pass lowers the size by one unit (scaled by density) and re-measures. The loop
            // stops at the first size whose text width plus both paddings fits src.
            textSize -= 1;
            captionPaint.setTextSize(textSize * scale);
            captionPaint.getTextBounds(caption, 0, caption.length(), bounds);
            tw = bounds.width();
        }

        // make room for the caption
        int captionHeight = bounds.height() + (2 * padding);
        // Example: a 1080x1920 source, 30 px text bounds and 6 px padding give captionHeight 42
        // and a 1080x1962 result.
        int rh = h + captionHeight;

        Bitmap dest = Bitmap.createBitmap(w, rh, src.getConfig());
        Canvas canvas = new Canvas(dest);
        // The fill must come before drawBitmap: only the caption strip below the first h rows
        // keeps this background.
        canvas.drawColor(Color.rgb(255, 231, 107));
        canvas.drawBitmap(src, 0, 0, null);
        // The y value is the text baseline, placed 2*padding above the bottom edge.
        canvas.drawText(caption, padding, (rh - (2 * padding)), captionPaint);

        return dest;
    }

    /**
     * Returns null if glReadPixels throws GLException. gl has to belong to the context that is
     * current on the calling thread.
     */
    public static Bitmap captureGlFrame(GL10 gl, int w, int h)
    {
        // Creates a Bitmap out of the current OpenGL frame buffer.  The width and height
        // parameters are the width and height of the GL viewport.
        int iconSize = w * h;
        // Each array holds w*h ints, e.g. 1080x2160 is 2,332,800 ints (about 9.3 MB) per array.
        int[] iconPixels = new int[iconSize];
        int[] iconBGRA8888 = new int[iconSize];

        IntBuffer intBuffer = IntBuffer.wrap(iconPixels);
        intBuffer.position(0);

        try {
            // GL returns rows bottom-up, with bytes in R,G,B,A order. On a little-endian device
            // each int reads as 0xAABBGGRR, but Bitmap expects 0xAARRGGBB.
            gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);
            // Flip vertically and swap the red and blue channels
            for (int i = 0; i < h; i++) {
                for (int k = 0; k < w; k++) {
                    int pix = iconPixels[i * w + k];
                    // pb moves blue (bits 16-23) down to bits 0-7, and pr moves red up to bits
                    // 16-23. The mask keeps alpha and green, e.g. 0xFF0000FF becomes 0xFFFF0000.
                    int pb = (pix >> 16) & 0xff;
                    int pr = (pix << 16) & 0x00ff0000;
                    int swappedPix = (pix & 0xff00ff00) | pr | pb;
                    // Row i counted from the bottom is written to row h-i-1 counted from the top.
                    iconBGRA8888[(h - i - 1) * w + k] = swappedPix;
                }
            }
        } catch (GLException e) {
            // glReadPixels() failed; no capture is available.
            return null;
        }

        return Bitmap.createBitmap(iconBGRA8888, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Copies images/quilt_<currentPuzzle>.png, e.g. images/quilt_7.png, to quilt.png in the files
     * dir. Copy errors are only printed, and then no chooser opens.
     */
    public static void shareQuilt(String title, int currentPuzzle)
    {
        Context context = WordStitchActivity.sActivity;
        final AssetManager assetManager = context.getAssets();

        File outputFile = new File(context.getFilesDir(), "quilt.png");
        try (InputStream inputStream = assetManager.open("images/" + "quilt_" + currentPuzzle + ".png");
             FileOutputStream output = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int len = inputStream.read(buffer);
            // read() returns -1 only at end of stream, and a read may fill less than the buffer.
            // That is why only len bytes are written.
            while(len != -1){
                output.write(buffer, 0, len);
                len = inputStream.read(buffer);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return;
        }

        // This resolves to the file written above only if a provider with this authority maps
        // "shared" to getFilesDir().
        Uri contentUri = Uri.parse("content://com.zenrilix.wordstitch.fileprovider/shared/quilt.png");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI without holding a permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    /**
     * eglGetCurrentContext() is per thread, so this has to run on the GL thread to capture the
     * game frame. It needs sActivity set by onCreate.
     */
    public static void shareScreen(String caption, String title)
    {
        // Creates a screen capture of the current frame buffer, adds the caption below it,
        // saves it to a local file, and then uses the Android sharing intent to share
        // a URI to that file.
        //
        // title is used as the chooser title string.
        Context context = WordStitchActivity.sActivity;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // When the navigation bar is shown, add its height to the capture height.
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0 && resources.getBoolean(id)) {
            id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                screenHeight += resources.getDimensionPixelSize(id);
            }
        }

        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLContext myEGLContext = egl.eglGetCurrentContext();
            GL10 gl = (GL10) myEGLContext.getGL();

            Bitmap viewBitmap = captureGlFrame(gl, screenWidth, screenHeight);
            // No frame could be read, so there is nothing to share.
            if (viewBitmap == null) {
                return;
            }
            Bitmap addTagViewBitmap = addCaption(context, viewBitmap, caption);

            File outputFile = new File(context.getFilesDir(), "word_stitch.jpg");
            FileOutputStream outputStream = new FileOutputStream(outputFile);

            // JPEG at quality 50. The output file is overwritten on each share.
            boolean written = addTagViewBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);

            outputStream.close();
            // Both bitmaps are recycled only after compress() has written the file.
            viewBitmap.recycle();
            addTagViewBitmap.recycle();
            if (!written) {
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return;
        }

        Uri contentUri = Uri.parse("content://com.zenrilix.wordstitch.fileprovider/shared/word_stitch.jpg");

        Intent screenCaptureShareIntent = new Intent();
        screenCaptureShareIntent.setAction(Intent.ACTION_SEND);
        screenCaptureShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        screenCaptureShareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        screenCaptureShareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(screenCaptureShareIntent, title));
    }
}
