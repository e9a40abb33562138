/*
 * Runs one of several fixed responses to an incoming AdMessage, picked by the command number given
 * at construction. Some commands change state, such as the default print level or recording an
 * event that matches the recorder's schema. Others compute a CRC32, UUIDs or a SHA-1 hash and
 * answer through msg.reply. The rest post or schedule a task, and any number outside 0 to 7 is
 * sent on as an error report.
 */
package ad.view;

import logging.LogHelper;

import android.content.ContentValues;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.CRC32;

import util.RowBuilder;
import dispatch.MessageTask;
import json.JsonHelper;
import work.IndexedTask;

public final class CommandHandler implements ActionHandler {
    public final int command;

        @Override
        public final void handle(AdMessage msg) {
            // Each case reads only its own keys from msg.bundle and returns at once, so cases
            // never run on into each other.
            switch (this.command) {
                case 0:
                    Dispatcher.defaultPrintLevel = msg.bundle.getInt("level");
                    return;
                case 1:
                    JsonBundle bundle = new JsonBundle();
                    JsonHelper.putBoolean(bundle, "success", true);
                    // The reply carries only success=true, letting the sender confirm that
                    // messages get through.
                    msg.reply(bundle).send();
                    return;
                case 2:
                    AdUtils.post(new MessageTask(msg, 9));
                    return;
                case 3:
                    JsonBundle payload;
                    AdEventRecorder recorder = AdEventRecorder.getInstance();
                    // Nothing is recorded when there is no schema, no bundle or no payload.
                    if (!(recorder.schema == null || msg.bundle == null || (payload = msg.bundle.getBundle("payload")) == null)) {
                        String request_type = payload.getString("request_type");
                        EventSchema schema = recorder.schema;
                        EventDefinition definition = null;
                        // An event matches when the request type is one of its types or aliases.
                        if (!request_type.isEmpty()) {
                            // The first definition that matches wins, and within a definition its
                            // types are checked before its aliases.
                            search:
                            for (EventDefinition candidate : schema.definitions) {
                                for (String type : candidate.types) {
                                    if (request_type.equals(type)) {
                                        definition = candidate;
                                        break search;
                                    }
                                }
                                for (String alias : candidate.aliases) {
                                    if (request_type.equals(alias)) {
                                        definition = candidate;
                                        break search;
                                    }
                                }
                            }
                        }
                        if (definition != null) {
                            try {
                                ContentValues values = AdEventRecorder.buildValues(payload, definition);
                                EventStore.getInstance().insert(definition.tableName, values);
                                EventStore.getInstance().recordEvent(definition, values);
                                // Cleared only after both the insert and recordEvent succeed; an
                                // exception leaves pending as it was.
                                recorder.pending = false;
                            } catch (NumberFormatException | NullPointerException e) {
                                e.printStackTrace();
                                LogHelper.log(("Error parsing event:" + request_type + " ") + payload.toString() + "Schema version: " + recorder.schema.version + " " + " e: " + e.toString(), 0, 1, true);
                                return;
                            }
                        }
                    }
                    return;
                case 4:
                    JsonBundle crc32 = new JsonBundle();
                    String data = msg.bundle.getString("data");
                    ThreadPoolExecutor threadPoolExecutor = AdUtils.executor;
                    CRC32 checksum = new CRC32();
                    int length = data.length();
                    int i = 0;
                    while (i < length) {
                        checksum.update(data.charAt(i));
                        i++;
                    }
                    // getValue gives an unsigned 32-bit value in a long, and the int cast keeps
                    // its bits, so 0xFFFFFFFF is sent as -1.
                    JsonHelper.putInt((int) checksum.getValue(), crc32, "crc32");
                    msg.reply(crc32).send();
                    return;
                case 5:
                    int num_ids = msg.bundle.getInt("number");
                    JsonBundle uuids = new JsonBundle();
                    ThreadPoolExecutor threadPoolExecutor2 = AdUtils.executor;
                    RowBuilder array = new RowBuilder(17);
                    // A number of zero or less leaves the array empty, and the reply then carries
                    // an empty uuids list.
                    for (int x = 0; x < num_ids; x++) {
                        array.add(AdUtils.randomUuid());
                    }
                    JsonHelper.putArray(uuids, "uuids", array);
                    msg.reply(uuids).send();
                    return;
                case 6:
                    JsonBundle sha1 = new JsonBundle();
                    JsonHelper.putString(sha1, "sha1", AdUtils.sha1(msg.bundle.getString("data")));
                    msg.reply(sha1).send();
                    return;
                case 7:
                    AdEventRecorder.getInstance().scheduleTask(new IndexedTask(13), -1L);
                    return;
                // Any command number outside 0 to 7 reports the message's type and message text
                // through a posted ErrorReporter.
                default:
                    JsonBundle details = msg.bundle;
                    String error_type = details.getString("type");
                    String error_message = details.getString("message");
                    AdUtils.post(new ErrorReporter(error_type, error_message, 0));
                    return;
            }
        }

    public CommandHandler(int command) {
        this.command = command;
    }
}
