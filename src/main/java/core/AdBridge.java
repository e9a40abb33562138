/*
 * Keeps static state shared across the process: a lazily created AdController and a map from
 * message name to a list of handlers. send reads that map under a lock and calls the handlers
 * after releasing it.
 */
package core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import ad.view.ActionHandler;
import ad.view.AdController;
import ad.view.AdMessage;

/**
 * The bridge accessor: the app context, the ad controller and the handlers registered by message
 * name. A sent message goes, in process, to every handler registered under its name.
 */
public final class AdBridge {
    public static Context context;
    /**
     * The field is public, so reading it directly can give null before getController has run.
     */
    public static AdController controller;
    private static final HashMap<String, ArrayList<ActionHandler>> handlers = new HashMap<>();

    private AdBridge() {
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one controller.
     */
    public static synchronized AdController getController() {
        if (controller == null) {
            controller = new AdController();
        }
        return controller;
    }

    public static void registerHandler(String name, ActionHandler handler) {
        // Every access to the map locks the map itself, which keeps registerHandler and send
        // consistent with each other.
        synchronized (handlers) {
            ArrayList<ActionHandler> list = handlers.get(name);
            if (list == null) {
                list = new ArrayList<>();
                handlers.put(name, list);
            }
            // Duplicates are kept, so a handler registered twice under one name is called twice
            // for each message.
            list.add(handler);
        }
    }

    public static void send(AdMessage message) {
        ArrayList<ActionHandler> targets;
        synchronized (handlers) {
            ArrayList<ActionHandler> list = handlers.get(message.name);
            // The copy lets handlers register during dispatch without a
            // ConcurrentModificationException, and no lock is held while they run. A name with no
            // handlers gives an empty list, and the message is dropped.
            targets = list == null ? new ArrayList<ActionHandler>() : new ArrayList<>(list);
        }
        for (ActionHandler handler : targets) {
            // An exception thrown by a handler stops delivery to the handlers after it.
            handler.handle(message);
        }
    }
}
