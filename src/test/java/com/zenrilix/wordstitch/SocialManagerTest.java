/*
 * Exercises SocialManager's sharing on a launched WordStitchActivity with native graphics.
 * shareQuilt copies a puzzle's asset, while shareScreen captures a GL frame, captions it and
 * writes a JPEG. Both finish by starting a chooser whose inner intent carries a content Uri in
 * EXTRA_STREAM. sharedUri takes that chooser from the shadow activity and unwraps the Uri. useGl
 * installs proxy EGL and GL objects, so the capture reads a known frame or throws. A failed share
 * must start no activity at all.
 */
package com.zenrilix.wordstitch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialManagerTest {
    private WordStitchActivity activity;

    @Before
    public void setUp() {
        GameCalls.reset();
        activity = GameCalls.launch(false, false);
    }

    /**
     * Each call consumes the next started activity, so it must follow exactly one successful
     * share. If no chooser was started, the result is null and the first assert fails.
     */
    private Uri sharedUri(String title) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** Left open: closing the provider's descriptor needs JDK internals that are closed here. */
    private static byte[] read(InputStream in) throws Exception {
        return in.readAllBytes();
    }

    @Test
    public void shareQuiltOffersTheCopiedAssetThroughTheFileProvider() throws Exception {
        SocialManager.shareQuilt("Share quilt", 1);
        Uri uri = sharedUri("Share quilt");
        // Bytes read through the content resolver must match the asset's bytes exactly, which
        // shows the provider serves an unchanged copy.
        assertArrayEquals(read(activity.getAssets().open("images/quilt_1.png")),
                read(activity.getContentResolver().openInputStream(uri)));
    }

    /** The GL side: rows come bottom-up as R,G,B,A bytes; the bottom half is red, the top half blue. */
    private static void useGl(boolean fails) {
        // Every GL10 method reaches this handler, which treats its arguments as a pixel read:
        // width and height at positions 2 and 3, the IntBuffer at position 6. For a 4x2 frame,
        // indices 0 to 3 get 0xFF0000FF and indices 4 to 7 get 0xFFFF0000.
        EGLContext.gl = Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, args) -> {
            // Throwing here makes the capture itself fail, which the no-chooser test relies on.
            if (fails) throw new GLException(GL10.GL_OUT_OF_MEMORY);
            int w = (int) args[2], h = (int) args[3];
            IntBuffer buffer = (IntBuffer) args[6];
            for (int i = 0; i < w * h; i++) buffer.put(i, i < w * h / 2 ? 0xFF0000FF : 0xFFFF0000);
            return null;
        });
        EGLContext context = new EGLContext() {};
        // EGLContext.gl and EGLContext.egl are static, so these proxies replace any that an
        // earlier test installed. Every EGL10 call returns the same context.
        EGLContext.egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class<?>[] {EGL10.class}, (p, m, a) -> context);
    }

    @Test
    public void shareScreenCapturesTheGlFrameWithACaption() throws Exception {
        useGl(false);
        SocialManager.shareScreen("I stitched it!", "Share screen");
        assertEquals("word_stitch.jpg", sharedUri("Share screen").getLastPathSegment());
        Bitmap jpeg = BitmapFactory.decodeStream(new FileInputStream(new File(activity.getFilesDir(), "word_stitch.jpg")));
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        assertEquals(width, jpeg.getWidth());
        // The JPEG keeps the display's width but is taller, because a caption band is added to the
        // captured frame.
        assertTrue(jpeg.getHeight() > height);
        // Samples are taken at a quarter and three quarters of the display height. Blue on top and
        // red below shows the bottom-up GL rows were flipped. The 200 and 60 bounds leave room for
        // JPEG compression.
        int top = jpeg.getPixel(width / 2, height / 4), bottom = jpeg.getPixel(width / 2, height * 3 / 4);
        assertTrue(Color.blue(top) > 200 && Color.red(top) < 60);
        assertTrue(Color.red(bottom) > 200 && Color.blue(bottom) < 60);
    }

    @Test
    public void aFailedCaptureOrWriteOpensNoChooser() {
        useGl(true);
        SocialManager.shareScreen("I stitched it!", "Share screen");
        // A frame is read, but the files to share are folders that can't be written
        useGl(false);
        // A directory at the JPEG's path lets the capture succeed but makes the write fail.
        assertTrue(new File(activity.getFilesDir(), "word_stitch.jpg").mkdir());
        SocialManager.shareScreen("I stitched it!", "Share screen");
        assertTrue(new File(activity.getFilesDir(), "quilt.png").mkdir());
        SocialManager.shareQuilt("Share quilt", 1);
        // No asset for this puzzle
        SocialManager.shareQuilt("Share quilt", 999);
        // Every share above failed in a different way, so this single check covers the whole
        // sequence.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void captionShrinksToFitTheImageWidth() {
        // The source is 120x40. Both captions keep the width and add height, but the long caption
        // must shrink, so its result is shorter than the short caption's.
        Bitmap src = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        Bitmap fits = SocialManager.addCaption(activity, src, "Yup");
        Bitmap shrunk = SocialManager.addCaption(activity, src, "A caption far too long for a narrow quilt picture");
        assertEquals(120, shrunk.getWidth());
        assertTrue(shrunk.getHeight() > 40);
        assertTrue(shrunk.getHeight() < fits.getHeight());
    }
}
