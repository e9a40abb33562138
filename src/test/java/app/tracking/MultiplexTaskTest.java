/*
 * Registers a provider for the LOAD_EMOJI_FONT action with Robolectric's package manager, then
 * runs a MultiplexTask on a j_2 loader with a one-thread executor. Since nothing answers at that
 * authority, loading fails. The callback's onFailed then receives an error naming the registered
 * authority, which shows the provider query found the entry.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.j_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MultiplexTaskTest {
    @Test
    public void emojiLoaderFindsTheRegisteredFontProvider() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo font = new ResolveInfo();
        font.providerInfo = new ProviderInfo();
        font.providerInfo.authority = "fonts.example.provider";
        // Only the authority is set; resolving this intent returns the registered entry.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), font);

        LinkedBlockingQueue<Throwable> failures = new LinkedBlockingQueue<>();
        // Only onFailed is overridden, because the test expects loading to fail.
        EmojiCompat.MetadataRepoLoaderCallback callback = new EmojiCompat.MetadataRepoLoaderCallback() {
            @Override
            public void onFailed(Throwable throwable) {
                failures.add(throwable);
            }
        };
        // A single worker runs the load, so the failure arrives on another thread and is handed
        // over through a blocking queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new MultiplexTask(new j_2(app), callback, executor, 3).run();

        // Past the provider query, the font request reaches the provider's authority.
        assertEquals("No emoji font fetched from fonts.example.provider", failures.poll(5, TimeUnit.SECONDS).getMessage());
    }
}
