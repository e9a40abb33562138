/*
 * A multi-role dispatcher: each constructor sets `kind` and fills four untyped slots (delegate,
 * worker, queue, owner), and each method casts those slots to the types its role expects, so
 * calling a method on an instance built for a different role fails with ClassCastException. The
 * roles cover several jobs. It buffers log entries for a single-thread executor, holds duplicate
 * network requests under one cache key, and posts tile-list messages to the main looper. It
 * rebinds media event dispatchers before forwarding events and turns reflective calls on a loaded
 * object into Base64 tokens. It also stores a fetched token in SharedPreferences and stops
 * location updates. State lives in the four slots and the three static log-level fields.
 */
package ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ThreadUtil$MainThreadCallback;
import androidx.recyclerview.widget.TileList$Tile;

import core.AdBridge;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.H3_2;
import com.google.android.gms.internal.ads.ga;
import com.google.android.gms.internal.ads.ha;
import com.google.android.gms.internal.ads.k2_2;
import com.google.android.gms.internal.ads.zzagb;
import com.google.android.gms.internal.ads.zzage;
import com.google.android.gms.internal.ads.zzagj;
import com.google.android.gms.internal.ads.zzags;
import com.google.android.gms.internal.ads.zzagy;
import com.google.android.gms.internal.ads.zzahe;
import com.google.android.gms.internal.ads.zzakb;
import com.google.android.gms.internal.ads.zzakc;
import com.google.android.gms.internal.ads.zzbrs;
import com.google.android.gms.internal.ads.zzbux;
import com.google.android.gms.internal.ads.zzbvn;
import com.google.android.gms.internal.ads.zzbvu;
import com.google.android.gms.internal.ads.zzbwl;
import com.google.android.gms.internal.ads.zzch;
import com.google.android.gms.internal.ads.zzciz;
import com.google.android.gms.internal.ads.zzcjr;
import com.google.android.gms.internal.ads.zzcjv;
import com.google.android.gms.internal.ads.zzcow;
import com.google.android.gms.internal.ads.zzcui;
import com.google.android.gms.internal.ads.zzcyw;
import com.google.android.gms.internal.ads.zzdae;
import com.google.android.gms.internal.ads.zzdaf;
import com.google.android.gms.internal.ads.zzdag;
import com.google.android.gms.internal.ads.zzdah;
import com.google.android.gms.internal.ads.zzdai;
import com.google.android.gms.internal.ads.zzdaj;
import com.google.android.gms.internal.ads.zzdbk;
import com.google.android.gms.internal.ads.zzdbl;
import com.google.android.gms.internal.ads.zzdbm;
import com.google.android.gms.internal.ads.zzdbn;
import com.google.android.gms.internal.ads.zzdbo;
import com.google.android.gms.internal.ads.zzdcq;
import com.google.android.gms.internal.ads.zzdea;
import com.google.android.gms.internal.ads.zzdel;
import com.google.android.gms.internal.ads.zzdfr;
import com.google.android.gms.internal.ads.zzdge;
import com.google.android.gms.internal.ads.zzdgi;
import com.google.android.gms.internal.ads.zzdjd;
import com.google.android.gms.internal.ads.zzffn;
import com.google.android.gms.internal.ads.zzfmh;
import com.google.android.gms.internal.ads.zzfmk;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfoe;
import com.google.android.gms.internal.ads.zzfog;
import com.google.android.gms.internal.ads.zzfwm;
import com.google.android.gms.internal.ads.zzgjf;
import com.google.android.gms.internal.ads.zzgpq;
import com.google.android.gms.internal.ads.zzgpz;
import com.google.android.gms.internal.ads.zzgqb;
import com.google.android.gms.internal.ads.zzgqc;
import com.google.android.gms.internal.ads.zzgqe;
import com.google.android.gms.internal.ads.zzne;
import com.google.android.gms.internal.ads.zznf;
import com.google.android.gms.internal.ads.zzpk;
import com.google.android.gms.internal.ads.zzpr;
import com.google.android.gms.internal.ads.zzpw;
import com.google.android.gms.internal.ads.zzpz;
import com.google.android.gms.internal.ads.zzqi;
import com.google.android.gms.internal.ads.zzqj;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.client.cache.HttpCacheEntry;
import cz.msebera.android.httpclient.client.cache.HttpCacheUpdateCallback;
import cz.msebera.android.httpclient.conn.ConnectionPoolTimeoutException;
import cz.msebera.android.httpclient.conn.routing.HttpRoute;
import cz.msebera.android.httpclient.impl.conn.tsccm.BasicPoolEntry;
import cz.msebera.android.httpclient.impl.conn.tsccm.ConnPoolByRoute;
import cz.msebera.android.httpclient.impl.conn.tsccm.PoolEntryRequest;
import cz.msebera.android.httpclient.impl.conn.tsccm.WaitingThreadAborter;

import httpcache.CacheKeyFactory;
import httpcache.HttpCacheStorage;

import iid.InstanceIdResult;
import iid.InstanceIdStore;
import iid.TokenParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import location.LocationState;
import location.StopCallback;

import messaging.EventBuffer;

import org.json.JSONObject;

/**
 * Implementing many unrelated callback interfaces lets one object be handed to whichever component
 * needs the role chosen by `kind`.
 */
public final class Dispatcher implements ThreadUtil$MainThreadCallback, com.google.android.gms.internal.ads.j0_2, zzcjv, zzfwm, zzdaf, zzfmk, zzqj, zznf, PoolEntryRequest, SuccessContinuation, HttpCacheUpdateCallback, StopCallback {
    // Selects the role this instance plays; set by each constructor.
    public final int kind;

    /**
     * Fallback used by shouldPrint when the settings JSON is empty; while false, private messages
     * are not printed under those defaults.
     */
    public static boolean logPrivate;
    /**
     * Fallback print level for empty settings: with 3, a level-3 message prints (3 >= 3) but a
     * level-4 threshold would disable printing entirely.
     */
    public static int defaultPrintLevel = 3;
    /**
     * Fallback send level for empty settings: with 1, shouldSend(level 1) is true and
     * shouldSend(level 2) is false.
     */
    public static int defaultSendLevel = 1;

    /**
     * Role-dependent slots; their types are fixed only by the constructor that ran, so keep casts
     * in methods consistent with that constructor.
     */
    public Object delegate;
    public Object worker;
    public Object queue;
    public Object owner;

    /**
     * Generic constructor: arguments are assigned by position, and the order differs from the
     * six-argument overload below, so check which one a caller uses.
     */
    public Dispatcher(int kind, Object owner, Object delegate, Object worker, Object queue) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
        this.worker = worker;
        this.queue = queue;
    }

    /**
     * `marker` is never read; it only separates this argument order from the five-argument
     * constructor.
     */
    public Dispatcher(Object delegate, Object worker, Object queue, Object owner, int kind, boolean marker) {
        this.kind = kind;
        this.delegate = delegate;
        this.worker = worker;
        this.queue = queue;
        this.owner = owner;
    }

    /**
     * Logging role (kind 0): delegate holds the JsonBundle settings, queue buffers entries that
     * could not be submitted, and worker starts null so every enqueueLog buffers until
     * flushPending creates an executor.
     */
    public Dispatcher() {
        this.kind = 0;

        this.delegate = new JsonBundle();
        this.worker = null;
        this.queue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Kind 1 keeps the client in owner and a single-thread scheduled executor in delegate.
     */
    public Dispatcher(ScheduledClient client) {
        this.kind = 1;

        this.owner = client;
        this.delegate = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Tile role (kind 2): messages go into the EventBuffer in delegate, and the runnable in queue
     * is posted to a Handler bound to the main looper.
     */
    public Dispatcher(androidx.recyclerview.widget.g_2 g) {
        this.kind = 2;

        owner = g;

        delegate = new EventBuffer();

        worker = new Handler(Looper.getMainLooper());
        queue = new androidx.fragment.app.m0_2(this, 4);
    }

    /**
     * Request-coalescing role (kind 3): delegate maps a cache key to the requests waiting on it,
     * worker is the cache, queue the network queue, owner the delivery used for held requests.
     */
    public Dispatcher(zzage cache, BlockingQueue blockingQueue, zzagj delivery) {
        this.kind = 3;

        this.delegate = new HashMap<>();
        this.owner = delivery;
        this.worker = cache;
        this.queue = blockingQueue;
    }

    /**
     * Kind 6 wires the adComponent's providers into three sets and several factories, keeps
     * intermediate providers in delegate, worker and queue, and stores the final provider in owner
     * for zza() to read.
     */
    public Dispatcher(zzcui parent, H3_2 adComponent, zzdbk adModule, zzdag listenerModule) {
        this.kind = 6;

        zzdbo firstModuleFactory = new zzdbo(adModule);
        zzdbl secondModuleFactory = new zzdbl(adModule);
        // The two arguments to zzgqc.zza equal the number of zzb and zza calls that follow, e.g.
        // (4, 3) for the second set's four zzb and three zza additions; keep them matched when
        // adding a provider.
        zzgqb firstSetBuilder = zzgqc.zza(0, 2);
        firstSetBuilder.zza(adComponent.v0);
        firstSetBuilder.zza(adComponent.w0);
        zzgqc firstSet = firstSetBuilder.zzc();
        zzgqe firstSetProvider = zzgpq.zzc(new zzdfr(firstSet));
        delegate = firstSetProvider;
        zzgqb secondSetBuilder = zzgqc.zza(4, 3);
        secondSetBuilder.zzb(adComponent.L0);
        secondSetBuilder.zzb(adComponent.M0);
        secondSetBuilder.zzb(adComponent.N0);
        secondSetBuilder.zza(adComponent.V0);
        secondSetBuilder.zza(adComponent.W0);
        secondSetBuilder.zza(adComponent.X0);
        secondSetBuilder.zzb(adComponent.O0);
        zzgqc secondSet = secondSetBuilder.zzc();
        zzgqe secondSetProvider = zzgpq.zzc(new zzdge(secondSet));
        worker = secondSetProvider;
        zzdbm thirdModuleFactory = new zzdbm(adModule);
        zzdbn fourthModuleFactory = new zzdbn(adModule);
        zzdel combinedModuleFactory = new zzdel(secondModuleFactory, thirdModuleFactory, adComponent.i0, fourthModuleFactory);
        zzgqe singletonProvider = zzgpq.zzc(zzdjd.zza());
        queue = singletonProvider;
        zzgqb thirdSetBuilder = zzgqc.zza(1, 1);
        thirdSetBuilder.zza(adComponent.Z0);
        thirdSetBuilder.zzb(adComponent.a1);
        zzgqc thirdSet = thirdSetBuilder.zzc();
        zzdgi thirdSetFactory = new zzdgi(thirdSet);
        // The combined factory receives the same provider objects kept in delegate, worker and
        // queue, so those slots and this factory share instances.
        zzdcq combinedFactory = new zzdcq(firstModuleFactory, secondModuleFactory, firstSetProvider, secondSetProvider, adComponent.Y0, combinedModuleFactory, singletonProvider, thirdSetFactory);
        zzdai firstListenerFactory = new zzdai(listenerModule);
        zzdah secondListenerFactory = new zzdah(listenerModule);
        zzgqe parentProvider = parent.m;
        owner = zzgpq.zzc(new zzdaj(combinedFactory, firstListenerFactory, secondListenerFactory, parentProvider));
    }

    /**
     * Kind 7 holds a source, a target and an executor in delegate, worker and queue.
     */
    public Dispatcher(zzffn source, zzdea target, Executor executor) {
        this.kind = 7;

        this.delegate = source;
        this.worker = target;
        this.queue = executor;
    }

    /**
     * Kind 9: the ad source is owner, its e and f fields seed the two dispatchers, and delegate
     * holds the state applyAdState uses to map periods and shift indices.
     */
    public Dispatcher(ha adSource, ga adState) {
        this.kind = 9;

        owner = adSource;
        worker = adSource.e;
        queue = adSource.f;
        delegate = adState;
    }

    /**
     * Kind 10: both dispatchers start from calls with null, and delegate keeps the id later passed
     * to owner.zzu when resolving a period.
     */
    public Dispatcher(zzpk source, Object id) {
        this.kind = 10;

        owner = source;
        worker = source.zzd(null);
        queue = source.zzb(null);
        delegate = id;
    }

    /**
     * Kind 11: both new boolean arrays have source.zzc entries and start all false; the caller's
     * flags array is kept in worker.
     */
    public Dispatcher(zzch source, boolean[] flags) {
        this.kind = 11;

        delegate = source;
        worker = flags;
        int count = source.zzc;
        queue = new boolean[count];
        owner = new boolean[count];
    }

    /**
     * Resolves `source` through owner using the id in delegate; a failed resolution returns false
     * so the caller drops the event, while a null source stays null. Each cached dispatcher is
     * rebuilt only when its index or period no longer matches, so repeated events for the same
     * target reuse them.
     */
    public boolean applyState(int i, zzpz source) {
        zzpz resolved = null;
        if (source != null) {
            resolved = ((zzpk) owner).zzu(delegate, source);
            if (resolved == null) {
                return false;
            }
        }
        zzqi dispatcher = (zzqi) worker;
        // The check on worker and the one on queue are separate because the two dispatchers can
        // fall out of step.
        if (dispatcher.zza != i || !zzfn.zzP(dispatcher.zzb, resolved)) {
            worker = ((zzpk) owner).zze(i, resolved, 0L);
        }
        zzne drmDispatcher = (zzne) queue;
        if (drmDispatcher.zza != i || !zzfn.zzP(drmDispatcher.zzb, resolved)) {
            queue = ((zzpk) owner).zzc(i, resolved);
        }
        return true;
    }

    /**
     * Like applyState, but resolution searches adState.c for a period whose zzd equals the
     * source's and builds the resolved period from a Pair of adState.b and source.zza. If no entry
     * matches, it returns false and the event is dropped.
     */
    public boolean applyAdState(int i, zzpz source) {
        zzpz resolved = null;
        ga adState = (ga) delegate;
        if (source != null) {
            int index = 0;
            while (true) {
                if (index >= adState.c.size()) {
                    break;
                }
                // Only the first matching entry is used; the loop stops at it.
                if (((zzpz) adState.c.get(index)).zzd == source.zzd) {
                    resolved = source.zzc(Pair.create(adState.b, source.zza));
                    break;
                }
                index++;
            }
            if (resolved == null) {
                return false;
            }
        }
        // The incoming index is offset by adState.d, e.g. i = 2 with d = 3 gives 5, and the cached
        // dispatchers are compared against the shifted value.
        int shifted = i + adState.d;
        zzqi dispatcher = (zzqi) worker;
        ha adSource = (ha) owner;
        if (dispatcher.zza != shifted || !zzfn.zzP(dispatcher.zzb, resolved)) {
            worker = adSource.e.zza(shifted, resolved, 0L);
        }
        zzne drmDispatcher = (zzne) queue;
        if (drmDispatcher.zza != shifted || !zzfn.zzP(drmDispatcher.zzb, resolved)) {
            queue = adSource.f.zza(shifted, resolved);
        }
        return true;
    }

    /**
     * Reads the component from the kind-6 provider stored in owner and passes it through zzgpz.zzb
     * before returning it.
     */
    @Override
    public zzcyw zza() {
        zzdae component = (zzdae) ((zzgqe) owner).zzb();
        zzgpz.zzb(component);
        return component;
    }

    /**
     * Forwards the parsed map together with the list in delegate and the string in worker to
     * owner.c.
     */
    @Override
    public void zzb(Object obj) {
        Map map = (Map) obj;
        int ignored = zzcow.zzb;
        ((zzcow) owner).c(map, (List) delegate, (String) worker);
    }

    /**
     * Failure path: it logs the Uri held in queue and does not rethrow, so the failure ends here.
     */
    @Override
    public final void zza(Throwable th) {
        zzciz.zzj("Failed to parse gmsg params for: ".concat(String.valueOf((Uri) queue)));
    }

    /**
     * Registers the callback under a fresh UUID before sending, so a reply that arrives quickly
     * can still find it. It then sends {"id": uuid, "args": converted input} to the engine. Any
     * exception fails the future, and the finally block still releases the reference even if
     * logging throws.
     */
    @Override
    public final void zza(Object obj) {
        zzbux engine = (zzbvu) obj;
        zzbwl function = (zzbwl) owner;
        zzbvn reference = (zzbvn) delegate;
        Object input = worker;
        zzcjr future = (zzcjr) queue;
        try {
            zzt.zzp();
            String callbackId = UUID.randomUUID().toString();
            zzbrs.zzo.zzc(callbackId, new k2_2(function, reference, future));
            JSONObject message = new JSONObject();
            message.put("id", callbackId);
            message.put("args", function.b.zzb_3(input));
            engine.zzl(function.d, message);
        } catch (Exception e) {
            try {
                future.zze(e);
                zzciz.zzh("Unable to invokeJavascript", e);
            } finally {
                reference.zzb();
            }
        }
    }

    /**
     * Empty settings fall back to defaultSendLevel. A level of 4 never sends; otherwise a message
     * is sent when the configured level is at least `level`, e.g. configured 2 sends levels 1 and
     * 2 but not 3.
     */
    public static boolean shouldSend(JsonBundle json, int level) {
        int o = json.getInt("send_level");
        if (json.data.length() == 0) {
            o = defaultSendLevel;
        }
        return o >= level && o != 4;
    }

    /**
     * Private messages need log_private, and print level 4 blocks everything. When settings are
     * empty, both values come from the static defaults. Trace: empty settings, level 3, priv false
     * gives 3 >= 3, so it prints.
     */
    public static boolean shouldPrint(JsonBundle json, int level, boolean priv) {
        int printLevel = json.getInt("print_level");
        boolean logPrivate = json.getBoolean("log_private");
        if (json.data.length() == 0) {
            printLevel = defaultPrintLevel;
            logPrivate = Dispatcher.logPrivate;
        }
        if ((priv && !logPrivate) || printLevel == 4) {
            return false;
        }
        return printLevel >= level;
    }

    /**
     * Null input returns null, so a failed requestSignals yields a null token rather than an
     * exception. URL-safe, unwrapped, unpadded Base64 lets the token go into a URL without
     * escaping.
     */
    public static String toBase64Token(byte[] data) {
        if (data == null) return null;

        zzakb builder = zzakc.zza();

        builder.zzc(5);
        builder.zza(zzgjf.zzv(data));

        zzakc message = (zzakc) builder.zzah();
        return Base64.encodeToString(message.zzar(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Taking the pool's lock makes the abort run under the same lock the pool uses. The finally
     * block releases it even when abort throws.
     */
    @Override
    public void abortRequest() {
        ConnPoolByRoute connPoolByRoute = (ConnPoolByRoute) owner;
        connPoolByRoute.a.lock();
        try {
            ((WaitingThreadAborter) delegate).abort();
        } finally {
            connPoolByRoute.a.unlock();
        }
    }

    /**
     * Message type 2 carries the position and tile. Pushing before posting means the entry is
     * already buffered when the posted runnable runs on the main looper.
     */
    @Override
    public void addTile(int i, TileList$Tile tile) {
        androidx.recyclerview.widget.X_2 message = androidx.recyclerview.widget.X_2.a(2, i, 0, 0, 0, 0, tile);
        ((EventBuffer) delegate).push(message);
        ((Handler) worker).post((androidx.fragment.app.m0_2) queue);
    }

    /**
     * Message type 3 carries both ints; the tile slot stays null.
     */
    @Override
    public void removeTile(int i, int i2) {
        androidx.recyclerview.widget.X_2 message = androidx.recyclerview.widget.X_2.a(3, i, i2, 0, 0, 0, null);
        ((EventBuffer) delegate).push(message);
        ((Handler) worker).post((androidx.fragment.app.m0_2) queue);
    }

    /**
     * Returns false when there is no executor, when it is shut down or terminated, or when it
     * rejects the task; callers treat false as "buffer it for later".
     */
    public boolean submitTask(Runnable runnable) {
        try {
            ExecutorService executorService = (ExecutorService) worker;
            if (executorService != null && !executorService.isShutdown() && !executorService.isTerminated()) {
                executorService.submit(runnable);
                return true;
            }
        } catch (RejectedExecutionException e) {
            Log.e("ADCLogError", "Internal error when submitting log to executor service.");
        }
        return false;
    }

    /**
     * The integer passed to each handler selects its behavior. The "Log.private.error" entry uses
     * LogCommandHandler with 0, while "Log.set_log_level" uses a different class, CommandHandler.
     */
    public void registerLogHandlers() {
        AdBridge.registerHandler("Log.set_log_level", new CommandHandler(0));
        AdBridge.registerHandler("Log.public.trace", new LogCommandHandler(this, 1));
        AdBridge.registerHandler("Log.private.trace", new LogCommandHandler(this, 2));
        AdBridge.registerHandler("Log.public.info", new LogCommandHandler(this, 3));
        AdBridge.registerHandler("Log.private.info", new LogCommandHandler(this, 4));
        AdBridge.registerHandler("Log.public.warning", new LogCommandHandler(this, 5));
        AdBridge.registerHandler("Log.private.warning", new LogCommandHandler(this, 6));
        AdBridge.registerHandler("Log.public.error", new LogCommandHandler(this, 7));
        AdBridge.registerHandler("Log.private.error", new LogCommandHandler(this, 0));
    }

    /**
     * On a failed submit, a second task with the same arguments is buffered and the first is
     * discarded. Locking the queue keeps this add from interleaving with flushPending's drain.
     */
    public void enqueueLog(String log, int module, int level, boolean priv) {
        if (!submitTask(new LogEntryTask(this, module, log, level, priv))) {
            synchronized ((ConcurrentLinkedQueue) queue) {
                ((ConcurrentLinkedQueue) queue).add(new LogEntryTask(this, module, log, level, priv));
            }
        }
    }

    /**
     * Replaces a missing or dead executor before draining, so the buffered tasks have a live
     * target. They are resubmitted in FIFO order while the queue is locked.
     */
    public void flushPending() {
        if ((ExecutorService) worker == null || ((ExecutorService) worker).isShutdown() || ((ExecutorService) worker).isTerminated()) {
            worker = Executors.newSingleThreadExecutor();
        }
        synchronized ((ConcurrentLinkedQueue) queue) {
            while (!((ConcurrentLinkedQueue) queue).isEmpty()) {
                submitTask((Runnable) ((ConcurrentLinkedQueue) queue).poll());
            }
        }
    }

    /**
     * Pops the oldest waiting request for the key and puts the rest back, so the key stays marked
     * in flight even when nothing is left, e.g. [B, C] sends B and leaves [C]. A null or empty
     * list leaves the key removed, so the next request goes to the network.
     */
    public synchronized void dispatchNextWaiting(zzags request) {
        String cacheKey = request.zzj();
        List list = (List) ((HashMap) delegate).remove(cacheKey);
        if (list != null && !list.isEmpty()) {
            if (zzahe.zzb) {
                zzahe.zzd("%d waiting requests for cacheKey=%s; resend to network", Integer.valueOf(list.size()), cacheKey);
            }
            zzags next = (zzags) list.remove(0);
            ((HashMap) delegate).put(cacheKey, list);
            // The listener is attached before queuing so the request reports back here when it
            // finishes.
            next.zzu(this);
            try {
                ((BlockingQueue) queue).put(next);
            } catch (InterruptedException e) {
                // The interrupt flag is restored so callers can see it, and worker.zzb() runs
                // because the request was not queued.
                zzahe.zzb("Couldn't add request to queue. %s", new Object[]{e.toString()});
                Thread.currentThread().interrupt();
                ((zzage) worker).zzb();
            }
        }
    }

    /**
     * Blocks on the pool with the route in worker, the state in queue and the aborter in delegate;
     * abortRequest uses that aborter to end the wait.
     */
    @Override
    public BasicPoolEntry getPoolEntry(long timeout, TimeUnit timeunit) throws ConnectionPoolTimeoutException, InterruptedException {
        return ((ConnPoolByRoute) owner).getEntryBlocking((HttpRoute) worker, queue, timeout, timeunit, (WaitingThreadAborter) delegate);
    }

    // SuccessContinuation
    @Override
    public Task then(Object obj) {
        // Stores the fetched token, encoded with the app version and the current time, under a key
        // built from the stored id, keyPart and keyScope. The result is returned even when
        // encoding yields null and nothing is stored.
        String token = (String) obj;
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) delegate;
        String keyPart = (String) this.worker;
        String keyScope = (String) queue;
        String resultId = (String) this.owner;
        InstanceIdStore instanceIdStore = FirebaseInstanceId.j;
        String storedId = firebaseInstanceId.f();
        String appVersionCode = firebaseInstanceId.c.getAppVersionCode();
        // Writing under the store's monitor keeps writers that lock the same store from
        // interleaving; commit() writes synchronously before the task completes.
        synchronized (instanceIdStore) {
            String encoded = TokenParser.encode(token, appVersionCode, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) instanceIdStore.preferences).edit();
                editor.putString(InstanceIdStore.tokenKey(storedId, keyPart, keyScope), encoded);
                editor.commit();
            }
        }
        return Tasks.forResult(new InstanceIdResult(resultId, token));
    }

    /**
     * A response whose cache entry has not expired (zze >= now) is delivered to every held request
     * for the key, and the key is cleared. Otherwise, or when there is no cache entry, the next
     * waiter is sent to the network through dispatchNextWaiting.
     */
    public void handleCachedResponse(zzags request, zzagy response) {
        zzagb cacheEntry = response.zzb;
        if (cacheEntry != null) {
            if (cacheEntry.zze >= System.currentTimeMillis()) {
                String cacheKey = request.zzj();
                List list = null;
                // Only the map removal is locked; delivery runs outside the lock so slow
                // deliveries don't block putInFlight.
                synchronized (this) {
                    List waiting = (List) ((HashMap) delegate).remove(cacheKey);
                    if (waiting != null) {
                        list = waiting;
                    }
                }
                if (list != null) {
                    if (zzahe.zzb) {
                        zzahe.zzd("Releasing %d waiting requests for cacheKey=%s.", Integer.valueOf(list.size()), cacheKey);
                    }
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((zzagj) owner).zzb((zzags) it.next(), response, null);
                    }
                    return;
                }
                return;
            }
        }
        dispatchNextWaiting(request);
    }

    /**
     * The first request for a key stores a null placeholder and returns false, meaning the caller
     * sends it. Later requests find the key through containsKey, are appended to the list, and
     * return true, meaning they are held.
     */
    public synchronized boolean putInFlight(zzags request) {
        String cacheKey = request.zzj();
        if (((HashMap) delegate).containsKey(cacheKey)) {
            List list = (List) ((HashMap) delegate).get(cacheKey);
            // A null value means "in flight, nobody waiting yet", so the list is created on the
            // first duplicate.
            if (list == null) {
                list = new ArrayList();
            }
            request.zzm("waiting-for-response");
            list.add(request);
            ((HashMap) delegate).put(cacheKey, list);
            if (zzahe.zzb) {
                zzahe.zza("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
            return true;
        }
        ((HashMap) delegate).put(cacheKey, null);
        // The listener is attached only to the request that goes out, so its completion drives the
        // release of held duplicates.
        request.zzu(this);
        if (zzahe.zzb) {
            zzahe.zza("new request, sending to network %s", cacheKey);
        }
        return false;
    }

    /**
     * Builds the variant key from the request and the existing entry held in worker, then asks the
     * storage to merge the new entry under the request URI and the string in queue.
     */
    @Override
    public HttpCacheEntry update(HttpCacheEntry entry) throws IOException {
        HttpRequest httpRequest = (HttpRequest) delegate;
        String uri = httpRequest.getRequestLine().getUri();
        ((HttpCacheStorage) owner).backend.getClass();
        HttpCacheEntry httpCacheEntry = (HttpCacheEntry) worker;
        return ((HttpCacheStorage) owner).updateEntry(uri, entry, httpCacheEntry, CacheKeyFactory.variantKey(httpRequest, httpCacheEntry), (String) queue);
    }

    /**
     * Message type 1 carries both ints; the same push-then-post order as addTile applies.
     */
    @Override
    public void updateItemCount(int i, int i2) {
        androidx.recyclerview.widget.X_2 message = androidx.recyclerview.widget.X_2.a(1, i, i2, 0, 0, 0, null);
        ((EventBuffer) this.delegate).push(message);
        ((Handler) this.worker).post((androidx.fragment.app.m0_2) this.queue);
    }

    /**
     * For kind 9 the dispatchers are rebound with applyAdState, otherwise with applyState. The
     * event reaches the current worker only when rebinding succeeds and is dropped when the period
     * cannot be resolved.
     */
    @Override
    public final void zze(final int index, final zzpz source, final zzpr event, final zzpw info) {
        switch (this.kind) {
            case 9:
                if (applyAdState(index, source)) {
                    ((zzqi) worker).zzk(event, info);
                }
                break;

            default:
                if (applyState(index, source)) {
                    ((zzqi) worker).zzk(event, info);
                }
                break;
        }
    }

    /**
     * Same rebind-then-forward rule, calling zzc with only the info.
     */
    @Override
    public final void zzbe(int i, zzpz source, zzpw info) {
        switch (this.kind) {
            case 9:
                if (applyAdState(i, source)) {
                    ((zzqi) worker).zzc(info);
                }
                break;

            default:
                if (applyState(i, source)) {
                    ((zzqi) worker).zzc(info);
                }
                break;
        }
    }

    /**
     * Same rebind-then-forward rule, calling zze on the dispatcher.
     */
    @Override
    public final void zzbf(int i, zzpz source, zzpr event, zzpw info) {
        switch (this.kind) {
            case 9:
                if (applyAdState(i, source)) {
                    ((zzqi) worker).zze(event, info);
                }
                break;

            default:
                if (applyState(i, source)) {
                    ((zzqi) worker).zze(event, info);
                }
                break;
        }
    }

    /**
     * Same rebind-then-forward rule, calling zzg on the dispatcher.
     */
    @Override
    public final void zzbg(int i, zzpz source, zzpr event, zzpw info) {
        switch (this.kind) {
            case 9:
                if (applyAdState(i, source)) {
                    ((zzqi) worker).zzg(event, info);
                }
                break;

            default:
                if (applyState(i, source)) {
                    ((zzqi) worker).zzg(event, info);
                }
                break;
        }
    }

    /**
     * Same rebind-then-forward rule; the IOException and flag are passed through unchanged to zzi.
     */
    @Override
    public final void zzd(final int index, final zzpz source, final zzpr event, final zzpw info, final IOException iOException, final boolean z) {
        switch (this.kind) {
            case 9:
                if (applyAdState(index, source)) {
                    ((zzqi) worker).zzi(event, info, iOException, z);
                }
                break;

            default:
                if (applyState(index, source)) {
                    ((zzqi) worker).zzi(event, info, iOException, z);
                }
                break;
        }
    }

    // The methods below call into the loaded program object by reflection.
    public synchronized int readIntState() throws zzfoe {
        // Any failure is wrapped in zzfoe with code 2006: a missing method, a non-Integer result,
        // or an exception inside the call.
        try {
            return ((Integer) delegate.getClass().getDeclaredMethod("lcs", new Class[0]).invoke(delegate, null)).intValue();
        } catch (Exception e) {
            throw new zzfoe(2006, e);
        }
    }

    /**
     * Elapsed milliseconds are recorded to owner only after close succeeds. A failure skips the
     * timing and throws zzfoe 2003.
     */
    public synchronized void closeSession() throws zzfoe {
        try {
            long startMillis = System.currentTimeMillis();
            delegate.getClass().getDeclaredMethod("close", new Class[0]).invoke(delegate, null);

            ((zzfmh) owner).zzd(3001, System.currentTimeMillis() - startMillis);
        } catch (Exception e) {
            throw new zzfoe(2003, e);
        }
    }

    /**
     * Returns the loaded object's boolean result; failures, including a non-Boolean result, become
     * zzfoe 2001.
     */
    public synchronized boolean initSession() throws zzfoe {
        try {
            return ((Boolean) delegate.getClass().getDeclaredMethod("init", new Class[0]).invoke(delegate, null)).booleanValue();
        } catch (Exception e) {
            throw new zzfoe(2001, e);
        }
    }

    /**
     * Unlike the other reflective calls, failure does not throw: the elapsed time and the
     * exception are reported to owner under 2007, and null is returned. The first map argument is
     * always null; the caller's map is the second.
     */
    public synchronized byte[] requestSignals(Map map) {
        byte[] signals;
        long startMillis = System.currentTimeMillis();
        try {
            signals = (byte[]) delegate.getClass().getDeclaredMethod("xss", Map.class, Map.class).invoke(delegate, null, map);
        } catch (Exception e) {
            ((zzfmh) owner).zzc(2007, System.currentTimeMillis() - startMillis, e);
            signals = null;
        }
        return signals;
    }

    /**
     * The new Throwable captures the current call stack for the loaded object. Timing is recorded
     * under 3003 only on success, and failures become zfoe code 2005.
     */
    @Override
    public synchronized void zzd(String str, MotionEvent motionEvent) throws zzfoe {
        try {
            long startMillis = System.currentTimeMillis();
            HashMap map = new HashMap();
            map.put("t", new Throwable());
            map.put("aid", null);
            map.put("evt", motionEvent);
            delegate.getClass().getDeclaredMethod("he", Map.class).invoke(delegate, map);
            ((zzfmh) owner).zzd(3003, System.currentTimeMillis() - startMillis);
        } catch (Exception e) {
            throw new zzfoe(2005, e);
        }
    }

    /**
     * Starts from the map supplied by queue's zzb, tags the call with f=q and the context, and
     * returns null if requestSignals fails.
     */
    @Override
    public final synchronized String zzc(Context context, String str) {
        Map<String, Object> params = ((zzfog) queue).zzb();
        params.put("f", "q");
        params.put("ctx", context);
        params.put("aid", null);
        return toBase64Token(requestSignals(params));
    }

    /**
     * Same flow as zzc, using zzc's map, f=v, and the view and activity.
     */
    @Override
    public final synchronized String zzb(Context context, String str, View view, Activity activity) {
        Map<String, Object> params = ((zzfog) queue).zzc();
        params.put("f", "v");
        params.put("ctx", context);
        params.put("aid", null);
        params.put("view", view);
        params.put("act", activity);
        return toBase64Token(requestSignals(params));
    }

    /**
     * Same flow again, using zza's map, f=c and str2 under "cs", alongside the view and activity.
     */
    @Override
    public final synchronized String zza(Context context, String str, String str2, View view, Activity activity) {
        Map<String, Object> params = ((zzfog) queue).zza();
        params.put("f", "c");
        params.put("ctx", context);
        params.put("cs", str2);
        params.put("aid", null);
        params.put("view", view);
        params.put("act", activity);
        return toBase64Token(requestSignals(params));
    }

    /**
     * The state is marked inactive before updates are removed, then the stop is passed on to the
     * chained callback in owner, if one is set.
     */
    @Override
    public void onStop() {
        ((LocationState) worker).active = false;
        ((FusedLocationProviderClient) delegate).removeLocationUpdates((LocationCallback) queue);

        StopCallback locationListener = (StopCallback) owner;
        if (locationListener != null) {
            locationListener.onStop();
        }
    }
}
