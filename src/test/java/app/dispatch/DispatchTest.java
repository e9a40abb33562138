/*
 * Exercises two coroutine dispatch helpers under Robolectric. FrameDispatch's doFrame either
 * resumes a continuation with the frame time on the main dispatcher or runs a plain Runnable.
 * HandlerDisposable's dispose removes a delayed callback from the handler behind a HandlerContext.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
  @Test
  public void frameResumesTheContinuationWithTheFrameTimeOrRunsTheRunnable() {
    Object[] resumed = new Object[2];
    // Records the dispatcher and value the continuation is resumed with, so that both can be
    // checked.
    CancellableContinuation<Long> continuation = (dispatcher, value) -> {
      resumed[0] = dispatcher;
      resumed[1] = value;
    };
    new FrameDispatch(continuation, 0).doFrame(16_000_000L);
    assertSame(Dispatchers.getMain(), resumed[0]);
    assertEquals(16_000_000L, resumed[1]);

    boolean[] ran = new boolean[1];
    // Built with a Runnable and the other kind; the test checks only whether it ran.
    new FrameDispatch((Runnable) () -> ran[0] = true, 1).doFrame(1L);
    assertTrue(ran[0]);
  }

  @Test
  public void disposeRemovesThePostedCallback() {
    Handler handler = new Handler(Looper.getMainLooper());
    Runnable callback = () -> { };
    // Posted with a delay so that it is still pending when dispose runs.
    handler.postDelayed(callback, 1000);
    new HandlerDisposable(new HandlerContext(handler), callback).dispose();
    assertFalse(handler.hasCallbacks(callback));
  }
}
