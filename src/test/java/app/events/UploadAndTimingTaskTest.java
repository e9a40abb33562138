/*
 * Drives UploadAndTimingTask over an Uploader whose EventStore is preloaded with two events for
 * one backend. With a network the events are delivered. With no active network, or when the
 * store's critical section throws SynchronizationException, the next attempt (the given attempt
 * plus one) is scheduled instead. The finish callback runs in every case. A second test runs
 * NextCallTimeRecorder inside the uploader's guard and checks the failure count and an absolute
 * next-call time.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadAndTimingTaskTest {
  private final Context app = RuntimeEnvironment.getApplication();
  private final TransportContext backend = new TransportContext("cct");
  private final WorkScheduler scheduler = new WorkScheduler();
  /**
   * Counts finish-callback runs across all uploads in a test; the count lives in an array element
   * because the lambda can only capture effectively final variables.
   */
  private final int[] finished = new int[1];

  private Uploader uploader(EventStore store) {
    store.pending.put(backend, new ArrayList<>(List.of("e1", "e2")));
    // The clock always returns 1000 ms, which is the base the second test's next-call time is
    // added to.
    return new Uploader(app, store, scheduler, () -> 1000L);
  }

  private void upload(Uploader uploader, int attempt) {
    // The Runnable is the finish callback counted in finished; the last argument selects the task
    // kind under test.
    new UploadAndTimingTask(uploader, backend, attempt, (Runnable) () -> finished[0]++, 0).run();
  }

  @Test
  public void uploadsWhenConnectedElseReschedulesTheNextAttemptAndAlwaysFinishes() {
    Uploader online = uploader(new EventStore());
    upload(online, 2);
    assertEquals(List.of("e1", "e2"), online.delivered);
    assertTrue(scheduler.scheduled.isEmpty());

    // With no active network, uploaders created after this line see no connection.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    Uploader offline = uploader(new EventStore());
    upload(offline, 2);
    assertTrue(offline.delivered.isEmpty());
    // Attempt 2 could not upload for lack of network, so attempt 3 is scheduled for the backend.
    assertEquals(Integer.valueOf(3), scheduler.scheduled.get(backend));

    // Throwing from the critical section makes the store behave as if it cannot be locked.
    Uploader locked = uploader(new EventStore() {
      @Override public Object runCriticalSection(CriticalSection section) {
        throw new SynchronizationException("locked", null);
      }
    });
    upload(locked, 4);
    assertEquals(Integer.valueOf(5), scheduler.scheduled.get(backend));
    // One finish for each of the three uploads, the two failed ones included.
    assertEquals(3, finished[0]);
  }

  @Test
  public void failedBatchRecordsItsFailuresAndAnAbsoluteNextCallTime() {
    Uploader uploader = uploader(new EventStore());
    uploader.guard.runCriticalSection(new NextCallTimeRecorder(uploader, List.of("e1"), backend, 30_000L));
    // A backoff of 30,000 ms plus the fixed clock of 1000 ms gives the stored 31,000 ms.
    assertEquals(Long.valueOf(31_000L), uploader.eventStore.nextCallTimes.get(backend));
    assertEquals(Integer.valueOf(1), uploader.eventStore.failures.get("e1"));
  }
}
