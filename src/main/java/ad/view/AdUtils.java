/*
 * Static helpers for bridge code: a shared cached thread pool, main-thread posting, random UUIDs,
 * SHA-1 hex digests and colour parsing that falls back to black. The private constructor blocks
 * instantiation.
 */
package ad.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Bridge utilities: the UI thread and the background executor, ids, hashes and colours.
 */
public final class AdUtils {
    /**
     * A cached pool reuses idle threads and creates new ones on demand, with no fixed upper bound.
     */
    public static final ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    private AdUtils() {
    }

    /** Queues the runnable on the UI thread. */
    public static void post(Runnable runnable) {
        // A new Handler bound to the main looper is made on each call, so this works from any
        // thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs the runnable now when on the UI thread, else queues it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /** SHA-1 of the UTF-8 bytes as lower-case hex. */
    public static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // The mask gives 0..255 and %02x pads to two digits, so byte 10 prints as 0a and
                // the 20-byte digest as 40 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Parses "#RRGGBB", "#AARRGGBB" or a colour name; anything else gives black. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /** The collected device info is handed on as collected. */
    public static void prepareInfo(JsonBundle info) {
    }
}
