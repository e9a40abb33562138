/*
 * Tests Dispatcher in three roles, each built with its own constructor. As the bridge log, it
 * applies send and print rules, holds a queue until flushPending and prints under the ADCLog tag.
 * On the view signal path, it hands parameters to an xss method. As a request coalescer, it parks
 * requests that share a cache key while one with that key is in flight.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzage;
import com.google.android.gms.internal.ads.zzags;
import com.google.android.gms.internal.ads.zzagy;
import com.google.android.gms.internal.ads.zzfmh;
import com.google.android.gms.internal.ads.zzfog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    /**
     * Wraps a JSON literal as a JsonBundle, used both as log settings and as message fields.
     */
    private static JsonBundle settings(String json) throws Exception {
        return new JsonBundle(new JSONObject(json));
    }

    @Test
    public void sendAndPrintRules() throws Exception {
        // Empty settings use the defaults: send level 1, print level 3, private off.
        assertTrue(Dispatcher.shouldSend(settings("{}"), 1));
        // Level 2 is above the default send level of 1.
        assertFalse(Dispatcher.shouldSend(settings("{}"), 2));
        assertTrue(Dispatcher.shouldSend(settings("{\"send_level\":3}"), 2));
        // At send_level 4 even a level 0 entry is not sent.
        assertFalse(Dispatcher.shouldSend(settings("{\"send_level\":4}"), 0));

        assertTrue(Dispatcher.shouldPrint(settings("{}"), 3, false));
        // With log_private off by default, a private entry is not printed, even at level 0.
        assertFalse(Dispatcher.shouldPrint(settings("{}"), 0, true));
        // With log_private on, a private level 2 entry prints at print_level 2, but a level 3
        // entry does not.
        assertTrue(Dispatcher.shouldPrint(settings("{\"print_level\":2,\"log_private\":true}"), 2, true));
        assertFalse(Dispatcher.shouldPrint(settings("{\"print_level\":2,\"log_private\":true}"), 3, false));
        // At print_level 4 nothing prints, not even level 0.
        assertFalse(Dispatcher.shouldPrint(settings("{\"print_level\":4,\"log_private\":true}"), 0, false));
    }

    private static boolean printed(String text) {
        // True when any line logged under ADCLog has exactly this text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADCLog")) {
            if (item.msg.equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void logQueuesUntilFlushed() throws Exception {
        Dispatcher log = new Dispatcher();
        // Registering the log handlers lets the bridge's Log.public.error message reach this
        // logger.
        log.registerLogHandlers();
        new AdMessage(0, settings("{\"module\":1,\"message\":\"queued\"}"), "Log.public.error").send();
        // Until flushPending, entries wait in the queue and nothing is printed.
        assertEquals(1, ((ConcurrentLinkedQueue) log.queue).size());
        assertFalse(printed("queued"));

        log.flushPending();
        // After the flush, entries go straight to the worker and the queue stays empty.
        log.enqueueLog("direct", 1, 0, false);
        assertTrue(((ConcurrentLinkedQueue) log.queue).isEmpty());
        ((ExecutorService) log.worker).shutdown();
        // Printing runs on the worker, so the test shuts it down and waits for it before reading
        // the log.
        assertTrue(((ExecutorService) log.worker).awaitTermination(5, TimeUnit.SECONDS));
        assertTrue(printed("queued"));
        assertTrue(printed("direct"));
    }

    /** The signal SDK's side: keeps the parameters it is handed. */
    public static class Signals {
        Map<?, ?> params;
        /**
         * Keeps the second map it receives and returns a one-byte array, so the dispatcher gets a
         * non-null result.
         */
        public byte[] xss(Map<?, ?> unused, Map<?, ?> params) { this.params = params; return new byte[] {1}; }
    }

    @Test
    public void viewSignalsCarryTheActivity() {
        Signals signals = new Signals();
        // The Signals object takes the signal SDK's place in the dispatcher, so its xss sees the
        // parameters.
        Dispatcher dispatcher = new Dispatcher(0, new zzfmh(), signals, null, new zzfog());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        View view = new View(activity);
        // zzb with an activity and a view gives a non-null result and passes f as v, along with
        // the view and the activity under view and act.
        assertNotNull(dispatcher.zzb(activity, "", view, activity));
        assertEquals("v", signals.params.get("f"));
        assertSame(view, signals.params.get("view"));
        assertSame(activity, signals.params.get("act"));
    }

    @Test
    public void requestsAreCoalescedByCacheKey() throws Exception {
        LinkedBlockingQueue<Object> network = new LinkedBlockingQueue<>();
        List<zzags> delivered = new ArrayList<>();
        // Requests handed to the network land in network. Requests that get a response as waiters
        // are recorded in delivered.
        Dispatcher dispatcher = new Dispatcher(new zzage(), network, (request, response, then) -> delivered.add(request));
        zzags first = new zzags("k");
        zzags second = new zzags("k");
        zzags third = new zzags("k");
        // putInFlight is false for the first request with a key, which goes ahead with the
        // dispatcher as its listener. Later requests with that key are parked and return true.
        assertFalse(dispatcher.putInFlight(first));
        assertSame(dispatcher, first.listener);
        assertTrue(dispatcher.putInFlight(second));
        assertTrue(dispatcher.putInFlight(third));
        // Each parked request gets the waiting-for-response marker.
        assertEquals("waiting-for-response", second.markers.get(0));

        // A fresh response is delivered to every waiter and clears the key.
        dispatcher.handleCachedResponse(first, new zzagy(new zzagb(System.currentTimeMillis() + 60000)));
        assertEquals(List.of(second, third), delivered);
        assertFalse(dispatcher.putInFlight(new zzags("k")));

        // A stale response promotes the first waiter to the network; the rest stay parked.
        zzags waiting = new zzags("k");
        zzags parked = new zzags("k");
        // The request put in flight just above still holds k, so waiting and parked are both
        // parked behind it.
        dispatcher.putInFlight(waiting);
        dispatcher.putInFlight(parked);
        dispatcher.handleCachedResponse(first, new zzagy(new zzagb(0)));
        // The first waiter goes to the network queue and gets the dispatcher as its listener.
        assertSame(waiting, network.poll());
        assertSame(dispatcher, waiting.listener);
        // dispatchNextWaiting on the promoted request hands the next waiter, parked, to the
        // network.
        dispatcher.dispatchNextWaiting(waiting);
        assertSame(parked, network.poll());
        // With no waiters left the key is free again.
        dispatcher.dispatchNextWaiting(parked);
        assertFalse(dispatcher.putInFlight(new zzags("k")));
        // The stale response delivered nothing, so only second and third were ever delivered.
        assertEquals(2, delivered.size());
    }
}
