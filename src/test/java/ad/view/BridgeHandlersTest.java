/*
 * Drives the ad bridge's handlers under Robolectric and checks what they answer or change. The
 * tests cover CommandHandler replies and side effects, event recording against a schema, and log
 * level and privacy by handler kind. They also cover text, image and video views added to and
 * removed from an AdSession, web view cleanup, and touch messages. setUp gives every test a new
 * controller and routes replies into the sent list, so replyTo reads a handler's answer as the
 * last message caught. Views are created through a ViewCommandHandler; later changes are sent as
 * messages through the bridge, and they still reach the view.
 */
package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColonyAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import core.AdBridge;

@RunWith(RobolectricTestRunner.class)
public class BridgeHandlersTest {
    /**
     * Every message sent under the reply name, in arrival order. replyTo reads the last one.
     */
    private final List<AdMessage> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // AdBridge keeps the context and controller in static fields, so each test sets them and
        // gets a new controller.
        AdBridge.context = RuntimeEnvironment.getApplication();
        AdBridge.controller = new AdController();
        AdBridge.registerHandler("reply", sent::add);
    }

    /**
     * Every request carries id 1, which is what a reply's id is checked against.
     */
    private static AdMessage message(String name, String json) throws Exception {
        return new AdMessage(1, new JsonBundle(new JSONObject(json)), name);
    }

    private JsonBundle replyTo(ActionHandler handler, String json) throws Exception {
        AdMessage request = message("Module.call", json);
        handler.handle(request);
        // The handler is expected to reply before handle returns. The last caught message is its
        // answer, and the matching id ties it to this request.
        AdMessage reply = sent.get(sent.size() - 1);
        assertEquals(request.id, reply.id);
        return reply.bundle;
    }

    private static ConcurrentLinkedQueue<LogEntryTask> logQueue() {
        // Cast to the queue of LogEntryTask entries the logger holds, so tests can peek and poll
        // it.
        return (ConcurrentLinkedQueue<LogEntryTask>) AdBridge.getController().getLogger().queue;
    }

    @Test
    public void commandHandlerReplies() throws Exception {
        // The print level is static, so it is saved before kind 0 changes it and restored
        // afterwards. That keeps other tests at the default.
        int printLevel = Dispatcher.defaultPrintLevel;
        new CommandHandler(0).handle(message("Log.set_log_level", "{\"level\":1}"));
        assertEquals(1, Dispatcher.defaultPrintLevel);
        Dispatcher.defaultPrintLevel = printLevel;

        // Kind 1 answers with success set to true.
        assertTrue(replyTo(new CommandHandler(1), "{}").getBoolean("success"));
        // CRC32 of "123456789" is 0xCBF43926, which the int cast makes negative.
        assertEquals(0xCBF43926, replyTo(new CommandHandler(4), "{\"data\":\"123456789\"}").getInt("crc32"));
        // Kind 5 returns as many UUIDs as number asks for. Three distinct values in the HashSet
        // show that none repeats.
        JSONArray uuids = replyTo(new CommandHandler(5), "{\"number\":3}").data.getJSONArray("uuids");
        assertEquals(3, new HashSet<>(List.of(uuids.getString(0), uuids.getString(1), uuids.getString(2))).size());
        // Kind 6 answers the SHA-1 of data as 40 lowercase hex digits.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d",
                replyTo(new CommandHandler(6), "{\"data\":\"abc\"}").getString("sha1"));
    }

    @Test
    public void errorReportReachesTheBridgeLog() throws Exception {
        new CommandHandler(8).handle(message("Module.error", "{\"type\":\"net\",\"message\":\"down\"}"));
        // Nothing is queued at once: the entry waits on the main looper, which runs only when
        // idled.
        assertTrue(logQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        LogEntryTask entry = logQueue().peek();
        assertEquals("Error net: down", entry.message);
        // The text is built as Error, the type, a colon, then the message, and is queued at level
        // 0.
        assertEquals(0, entry.level);
    }

    @Test
    public void eventsAreStoredByTypeOrAliasOnlyWithASchema() throws Exception {
        AdEventRecorder recorder = AdEventRecorder.getInstance();
        CommandHandler handler = new CommandHandler(3);
        String click = "{\"payload\":{\"request_type\":\"click\",\"x\":\"5\",\"label\":\"a\"}}";
        // Without a schema, the click leaves nothing under clicks in the store.
        recorder.schema = null;
        handler.handle(message("Events.record", click));
        assertNull(EventStore.getInstance().recorded.get("clicks"));

        // One definition named clicks takes events whose request_type is click or alias tap,
        // storing x as an integer column and label as text.
        EventSchema schema = new EventSchema(2);
        EventDefinition definition = new EventDefinition("clicks");
        definition.types.add("click");
        definition.aliases.add("tap");
        definition.columns.put("x", "INTEGER");
        definition.columns.put("label", "TEXT");
        schema.definitions.add(definition);
        recorder.schema = schema;
        handler.handle(message("Events.record", click));
        handler.handle(message("Events.record", "{\"payload\":{\"request_type\":\"tap\",\"x\":\"7\",\"label\":\"b\"}}"));
        // scroll matches no type or alias of clicks, so it is not stored.
        handler.handle(message("Events.record", "{\"payload\":{\"request_type\":\"scroll\",\"x\":\"9\"}}"));
        // An unparsable number drops the event.
        handler.handle(message("Events.record", "{\"payload\":{\"request_type\":\"click\",\"x\":\"?\"}}"));

        // Exactly two rows show that only the first click and the tap were kept: 5 with a, then 7
        // with b. Ordering by x makes the row order certain.
        Cursor rows = EventStore.getInstance().db.rawQuery("SELECT x, label FROM clicks ORDER BY x", null);
        assertEquals(2, rows.getCount());
        rows.moveToFirst();
        assertEquals(5, rows.getInt(0));
        assertEquals("a", rows.getString(1));
        rows.moveToNext();
        assertEquals("b", rows.getString(1));
        rows.close();
    }

    @Test
    public void logCommandHandlerPicksLevelAndPrivacyByKind() throws Exception {
        Dispatcher logger = new Dispatcher();
        // Row k holds the level and the privacy flag (1 for private) that kind k must produce.
        // Kind 0 is private level 0. Kinds 1 to 6 give levels 3, 2 and 1, each public then
        // private. Kind 7 is public level 0.
        int[][] expected = {{0, 1}, {3, 0}, {3, 1}, {2, 0}, {2, 1}, {1, 0}, {1, 1}, {0, 0}};
        for (int kind = 0; kind < expected.length; kind++) {
            new LogCommandHandler(logger, kind).handle(message("Log.x", "{\"module\":4,\"message\":\"m" + kind + "\"}"));
            // Polling removes the entry, so each round sees only the one its kind just queued.
            LogEntryTask entry = ((ConcurrentLinkedQueue<LogEntryTask>) logger.queue).poll();
            assertEquals("m" + kind, entry.message);
            assertEquals(4, entry.module);
            assertEquals(expected[kind][0], entry.level);
            assertEquals(expected[kind][1] == 1, entry.priv);
        }
    }

    /**
     * Container 2, ad container 5 and session s1. viewMessage fills container_id 2 to match, and
     * the touch test expects 5 and 2 back.
     */
    private static AdSession session() {
        AdSession session = new AdSession(RuntimeEnvironment.getApplication());
        session.containerId = 2;
        session.adContainerId = 5;
        session.sessionId = "s1";
        return session;
    }

    private static AdMessage viewMessage(String name, String session, String fields) throws Exception {
        // View id 7 and container 2 are fixed. The session id decides whether the message belongs
        // to this session, and fields appends further keys after its leading comma.
        return message(name, "{\"id\":7,\"container_id\":2,\"ad_session_id\":\"" + session + "\"" + fields + "}");
    }

    @Test
    public void textFieldIsCreatedChangedAndRemoved() throws Exception {
        AdSession session = session();
        // Kind 4 creates a text field. It starts invisible and changes only through set_visible.
        new ViewCommandHandler(session, 4).handle(viewMessage("TextView.create", "s1",
                ",\"editable\":true,\"x\":10,\"y\":20,\"width\":100,\"height\":50,\"text\":\"hi\",\"font_color\":\"#ff0000\""));
        AdTouchEditText field = session.textViews.get(7);
        assertSame(field, session.getChildAt(0));
        assertEquals("hi", field.getText().toString());
        // #ff0000 is read as opaque red, so the alpha byte is ff.
        assertEquals(0xffff0000, field.getCurrentTextColor());
        assertEquals(View.INVISIBLE, field.getVisibility());

        // Sent through the bridge rather than handed to a handler, these messages still reach the
        // field.
        viewMessage("TextView.set_text", "s1", ",\"text\":\"new\"").send();
        viewMessage("TextView.set_visible", "s1", ",\"visible\":true").send();
        viewMessage("TextView.set_bounds", "s1", ",\"x\":30,\"y\":40,\"width\":80,\"height\":60").send();
        // This message names session s2, so the text stays new.
        viewMessage("TextView.set_text", "s2", ",\"text\":\"other\"").send();
        assertEquals("new", field.getText().toString());
        assertEquals(View.VISIBLE, field.getVisibility());
        viewMessage("TextView.set_visible", "s1", ",\"visible\":false").send();
        assertEquals(View.INVISIBLE, field.getVisibility());
        // set_bounds maps x to the left margin and width to the layout width, giving 30 and 80.
        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) field.getLayoutParams();
        assertEquals(30, layout.leftMargin);
        assertEquals(80, layout.width);

        // Kind 5 destroys a text field. With s2 the field stays. With s1 it is removed, and the
        // session's views map empties.
        new ViewCommandHandler(session, 5).handle(viewMessage("TextView.destroy", "s2", ""));
        assertEquals(1, session.getChildCount());
        new ViewCommandHandler(session, 5).handle(viewMessage("TextView.destroy", "s1", ""));
        assertEquals(0, session.getChildCount());
        assertTrue(session.views.isEmpty());
    }

    private static String png(String name, int width, int height) throws Exception {
        // Writes a blank ARGB PNG of the given size into the app's files directory and returns its
        // path. The video test uses it only to have a file at that path.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Native graphics make decoded files report their real pixel size, which the width and height
     * checks rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageViewIsCreatedShowsAFilesImageAndIsRemoved() throws Exception {
        AdSession session = session();
        // Kind 6 creates an image view showing the file, so the 10 by 20 PNG gives an intrinsic
        // width of 10.
        new ViewCommandHandler(session, 6).handle(viewMessage("ImageView.create", "s1",
                ",\"x\":10,\"y\":20,\"width\":100,\"height\":50,\"filepath\":\"" + png("a.png", 10, 20) + "\""));
        AdImageView image = session.images.get(7);
        assertSame(image, session.getChildAt(0));
        assertEquals(10, image.getDrawable().getIntrinsicWidth());

        // set_image swaps in the 30 by 40 file, and the drawable's size follows.
        viewMessage("ImageView.set_image", "s1", ",\"filepath\":\"" + png("b.png", 30, 40) + "\"").send();
        assertEquals(30, image.getDrawable().getIntrinsicWidth());
        assertEquals(40, image.getDrawable().getIntrinsicHeight());

        // Kind 7 destroys the image view and empties the session's images map.
        new ViewCommandHandler(session, 7).handle(viewMessage("ImageView.destroy", "s1", ""));
        assertEquals(0, session.getChildCount());
        assertTrue(session.images.isEmpty());
    }

    private static int openDescriptorsOf(String path) throws Exception {
        // Counts the process's open descriptors whose /proc/self/fd link points at path. It reads
        // Linux's proc filesystem, so it works only on Linux.
        int open = 0;
        try (DirectoryStream<Path> descriptors = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : descriptors) {
                try {
                    // A descriptor closed between listing and reading its link throws IOException
                    // below and is not counted.
                    open += Files.readSymbolicLink(fd).toString().equals(path) ? 1 : 0;
                } catch (IOException closedMeanwhile) {
                }
            }
        }
        return open;
    }

    @Test
    public void videoViewOfALocalFileKeepsNoFileOpen() throws Exception {
        // The shadow media player accepts any source with default media info, so the PNG bytes
        // behind ad.mp4 are never parsed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        AdSession session = session();
        String path = png("ad.mp4", 1, 1);
        // Kind 0 creates a video view for a local filepath.
        new ViewCommandHandler(session, 0).handle(viewMessage("VideoView.create", "s1",
                ",\"x\":0,\"y\":0,\"width\":100,\"height\":50,\"filepath\":\"" + path + "\""));
        AdVideoView video = session.videos.get(7);
        assertSame(video, session.getChildAt(0));
        // A filesystem path is played as a local file, not streamed, and after creation no
        // descriptor holds that file open.
        assertFalse(video.isStreaming);
        assertEquals(0, openDescriptorsOf(path));
    }

    @Test
    public void cleanupRemovesEveryWebViewPastOtherContainers() {
        AdController controller = AdBridge.getController();
        AdWebView web = new AdWebView(RuntimeEnvironment.getApplication());
        web.id = 3;
        // An anonymous container sits ahead of the web view, so cleanup must look past containers
        // that are not web views.
        controller.containerRegistry().containers.add(new AdContainer() {});
        controller.containerRegistry().containers.add(web);
        // AdTaskRunnable kind 0 destroys the web view and takes it out of the registry.
        new AdTaskRunnable(controller, 0).run();
        assertTrue(web.isDestroyed);
        assertFalse(controller.containerRegistry().containers.contains(web));
    }

    @Test
    public void touchMessagesCarryContainerOffsets() throws Exception {
        AdSession session = session();
        // The field sits at x 100, y 40 in its container.
        new ViewCommandHandler(session, 4).handle(viewMessage("TextView.create", "s1",
                ",\"editable\":true,\"x\":100,\"y\":40,\"width\":100,\"height\":50"));
        AdTouchEditText field = session.textViews.get(7);
        AdColonyAdView adView = new AdColonyAdView(RuntimeEnvironment.getApplication());
        // The player state maps s1 to this ad view, and a touch must make it the controller's
        // lastAdView.
        AdBridge.getController().getPlayerState().views.put("s1", adView);
        List<AdMessage> touches = new ArrayList<>();
        AdBridge.registerHandler("AdContainer.on_touch_began", touches::add);
        AdBridge.registerHandler("AdContainer.on_touch_ended", touches::add);

        // DOWN and UP are handled and send began and ended. ACTION_OUTSIDE is not handled and
        // sends nothing, which leaves two messages.
        assertTrue(field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12.7f, 3.2f, 0)));
        assertTrue(field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20f, 5f, 0)));
        assertFalse(field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 1f, 1f, 0)));

        assertEquals(2, touches.size());
        JsonBundle began = touches.get(0).bundle;
        // The message id is the session's ad container id 5, while the bundle's id is its
        // container id 2.
        assertEquals(5, touches.get(0).id);
        // Offsets add the view position to the touch point truncated to int. 100 plus 12 from 12.7
        // gives 112, and 40 plus 3 from 3.2 gives 43. view_x keeps the touch's own 12.
        assertEquals(112, began.getInt("container_x"));
        assertEquals(43, began.getInt("container_y"));
        assertEquals(12, began.getInt("view_x"));
        assertEquals(7, began.getInt("view_id"));
        assertEquals(2, began.getInt("id"));
        // The UP at x 20 gives 100 plus 20, which is 120.
        assertEquals(120, touches.get(1).bundle.getInt("container_x"));
        assertSame(adView, AdBridge.getController().lastAdView);
    }
}
