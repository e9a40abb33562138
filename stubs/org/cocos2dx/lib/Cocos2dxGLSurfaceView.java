// Stand-in for the Cocos2d-x GL view: a plain view whose GL-thread events wait in a queue until drained.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Queue;

public class Cocos2dxGLSurfaceView extends View {
    /** Events for the GL thread, in order; key events are queued as KeyEventTask. */
    public final Queue<Runnable> events = new ArrayDeque<>();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    /** A key event handed to the engine's side; the engine is not rebuilt, so running it does nothing. */
    public static final class KeyEventTask implements Runnable {
        public final int keyCode;
        public final boolean down;

        KeyEventTask(int keyCode, boolean down) {
            this.keyCode = keyCode;
            this.down = down;
        }

        @Override
        public void run() {
        }
    }

    public synchronized void queueEvent(Runnable runnable) {
        events.add(runnable);
    }

    /** Runs the queued events in order, as the GL thread would. */
    public void runQueuedEvents() {
        Runnable runnable;
        while ((runnable = poll()) != null) {
            runnable.run();
        }
    }

    private synchronized Runnable poll() {
        return events.poll();
    }

    /**
     * Ignored here, unlike the engine's view.
     */
    public void setMultipleTouchEnabled(boolean enabled) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        queueEvent(new KeyEventTask(keyCode, true));
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        queueEvent(new KeyEventTask(keyCode, false));
        return true;
    }
}
