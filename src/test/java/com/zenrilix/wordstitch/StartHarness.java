/*
 * Runs as one JUnit test that prints results rather than asserting them. The Game and Links
 * shadows replace IapManager's and DynamicLinkManager's static calls into the game with prints.
 * start() drives the launch through the main looper and the GL event queue, then walks every
 * window root. collectTexts gathers the visible texts depth-first. screen.png is built by drawing
 * each window in order onto one bitmap the size of the activity's decor view.
 */
package com.zenrilix.wordstitch;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the manifest's launcher activity under the real application on a first run
 * (a German SIM), brings it to resumed, prints the texts of every window on screen and writes a PNG
 * of each (and of the whole screen) under target/start/. The game's native side is a shadow that
 * prints what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = {StartHarness.Game.class, StartHarness.Links.class},
        instrumentedPackages = "com.zenrilix.wordstitch")
public class StartHarness {
    // Prints the state and feature that billing passes to the game, so purchase and restore
    // results show in the output.
    @Implements(IapManager.class)
    public static class Game {
        @Implementation protected static void onProductPurchased(int state, int feature) { System.out.println("game: onProductPurchased " + state + " " + feature); }
        @Implementation protected static void onPurchasesRestored(boolean success) { System.out.println("game: onPurchasesRestored " + success); }
    }

    @Implements(DynamicLinkManager.class)
    public static class Links {
        @Implementation protected static void openShopPopup() { System.out.println("game: openShopPopup"); }
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // The SIM country is set before the launch intent is built, so startup code that reads it
        // sees the German value.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component, so the harness follows whatever the
        // manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs the work the activity posted to the main looper during setup, so it finishes
        // before anything is drawn.
        shadowOf(getMainLooper()).idle();
        // The engine's GL thread runs what the activity handed to it.
        ((Cocos2dxActivity) activity).getGLSurfaceView().runQueuedEvents();
        // isShown is true only when the decor view is attached and it and its ancestors are
        // visible.
        System.out.println("launcher: " + launcher.getName() + ", resumed: " + activity.getWindow().getDecorView().isShown());

        File dir = new File("target/start");
        dir.mkdirs();
        // The activity's window first, then the windows over it (the consent dialog).
        View base = activity.getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        roots.add(base);
        // WindowManagerGlobal lists every attached root, including the activity's own. That one is
        // skipped so it isn't drawn twice.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            if (root != base) {
                roots.add(root);
            }
        }
        // The composite takes the activity window's size. Any window larger than it is cropped on
        // both sides by the centring below.
        Bitmap screen = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas screenCanvas = new Canvas(screen);
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("window " + i + " (" + root.getWidth() + "x" + root.getHeight() + "): " + texts);
            // Math.max guards against a root with zero width or height, since Bitmap.createBitmap
            // rejects a zero size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, "window" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  written " + png.getAbsolutePath());
            // Later windows are drawn centred over the earlier ones, with the dim behind a dialog.
            if (i > 0) {
                // Alpha 120 out of 255 darkens everything already drawn before the next window
                // goes on top.
                screenCanvas.drawColor(Color.argb(120, 0, 0, 0));
            }
            // At 360dp by 800dp and xhdpi the screen is 720x1600 px, so a 300x200 dialog lands at
            // (210, 700).
            screenCanvas.drawBitmap(bitmap, (screen.getWidth() - bitmap.getWidth()) / 2f, (screen.getHeight() - bitmap.getHeight()) / 2f, null);
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  written " + new File(dir, "screen.png").getAbsolutePath());
    }

    // Walks depth-first, parent before children, and skips any subtree that is not VISIBLE. Empty
    // TextViews add nothing, and Buttons count because they are TextViews.
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
