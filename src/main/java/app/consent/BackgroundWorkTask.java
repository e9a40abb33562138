/*
 * Runs one of three background jobs on an AsyncTask, chosen by the kind field set at construction,
 * with target holding the object the job acts on. Kind 0 fetches a country code over HTTPS, then
 * on the main thread stores it in GdprManager, marks it initialized and notifies an optional
 * listener. Kind 1 writes a list of chooser history records as XML to a private app file. Any
 * other kind drains a JobIntentService's pending work, and kind 2 then calls processorFinished
 * whether the task completes or is cancelled; the callbacks branch on the same kind, so kind and
 * target must agree.
 */
package app.consent;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import androidx.appcompat.widget.ActivityChooserModel;
import androidx.appcompat.widget.ActivityChooserModel$HistoricalRecord;
import androidx.core.app.JobIntentService;

import com.zenrilix.wordstitch.gdprmanager.GdprManager;
import com.zenrilix.wordstitch.gdprmanager.GdprManagerListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.xmlpull.v1.XmlSerializer;

/**
 * Runs one of several background jobs, chosen by kind: 0 looks up the user's country code,
 * 1 writes the activity chooser history to a file and 2 processes queued JobIntentService work.
 */
public final class BackgroundWorkTask extends AsyncTask {
    /**
     * Picks the branch in doInBackground, onPostExecute, onCancelled and onProgressUpdate; it is
     * fixed once the task is built.
     */
    public final int kind;
    /**
     * Cast per kind: a GdprManagerListener (may be null) for 0, an ActivityChooserModel for 1, a
     * JobIntentService otherwise.
     */
    public Object target;

    /**
     * Reads the stream line by line and appends a newline after every line, so a body "FR" comes
     * back as "FR\n"; a read error is printed and the text read so far is returned, and the stream
     * is closed in every case.
     */
    public static String readStream(BufferedInputStream stream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Kind 0 with no target, so the finished lookup updates GdprManager but calls no listener.
     */
    public BackgroundWorkTask() {
        this.kind = 0;
    }

    public BackgroundWorkTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public final Object doInBackground(Object[] objects) {
        switch (kind) {
            case 0:
                Void[] voids = (Void[]) objects;
                HttpsURLConnection connection = null;
                // Kept if the connection or read throws, so onPostExecute always gets a non-null
                // string.
                String response = "Unknown";

                try {
                    connection = (HttpsURLConnection) new URL("https://api.studio.example/geo/get-country-code").openConnection();

                    // Each phase gets up to 2000 ms, so a slow lookup fails to "Unknown" after at
                    // most about four seconds of waiting.
                    connection.setConnectTimeout(2000);
                    connection.setReadTimeout(2000);

                    BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    response = readStream(inputStream);
                    inputStream.close();
                } catch (Exception e) {
                    Log.w("GdprManager", e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Returns the raw text; trimming the trailing newline that readStream adds happens
                // in onPostExecute.
                return response;
            case 1:
                ActivityChooserModel manager = (ActivityChooserModel) target;
                // Expects objects[0] to be the record list and objects[1] the file name.
                List<ActivityChooserModel$HistoricalRecord> historicalRecords = (List) objects[0];
                String readFileName = (String) objects[1];

                FileOutputStream fos;
                try {
                    // MODE_PRIVATE replaces any existing file of that name.
                    fos = manager.mContext.openFileOutput(readFileName, Context.MODE_PRIVATE);
                } catch (FileNotFoundException fnfe) {
                    Log.e("q", "Error writing historical record file: " + readFileName, fnfe);
                    return null;
                }
                XmlSerializer serializer = Xml.newSerializer();
                try {
                    // A null encoding leaves the choice to the serializer, while the declaration
                    // names UTF-8 and standalone as true.
                    serializer.setOutput(fos, null);
                    serializer.startDocument("UTF-8", Boolean.valueOf(true));
                    serializer.startTag(null, "historical-records");

                    // Size is read once because each pass removes the head of the list; with three
                    // records the loop writes them in order and leaves the caller's list empty.
                    int size = historicalRecords.size();
                    for (int i = 0; i < size; i++) {
                        ActivityChooserModel$HistoricalRecord record = historicalRecords.remove(0);
                        serializer.startTag(null, "historical-record");
                        serializer.attribute(null, "activity", record.activity.flattenToString());
                        serializer.attribute(null, "time", String.valueOf(record.time));
                        serializer.attribute(null, "weight", String.valueOf(record.weight));
                        serializer.endTag(null, "historical-record");
                    }

                    serializer.endTag(null, "historical-records");
                    serializer.endDocument();
                } catch (IllegalArgumentException iae) {
                    Log.e("q", "Error writing historical record file: " + manager.mHistoryFileName, iae);
                } catch (IllegalStateException ise) {
                    Log.e("q", "Error writing historical record file: " + manager.mHistoryFileName, ise);
                } catch (IOException ioe) {
                    Log.e("q", "Error writing historical record file: " + manager.mHistoryFileName, ioe);
                } finally {
                    // Runs after a success or a serializer error alike, but only once the file has
                    // opened; the early return above leaves the flag unchanged.
                    manager.mCanReadHistoricalData = true;
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
                return null;
            default:
                Void[] params = (Void[]) objects;
                // Takes work from the job engine when one exists, otherwise from the compat queue
                // under its lock, and returns as soon as neither has an item.
                while (true) {
                    JobIntentService jobHandler = (JobIntentService) target;

                    JobIntentService.CompatJobEngine engine = jobHandler.mJobImpl;
                    JobIntentService.GenericWorkItem work;
                    if (engine != null) {
                        work = engine.dequeueWork();
                    } else {
                        synchronized (jobHandler.mCompatQueue) {
                            if (jobHandler.mCompatQueue.size() > 0) {
                                work = jobHandler.mCompatQueue.remove(0);
                            } else {
                                work = null;
                            }
                        }
                    }
                    if (work != null) {
                        jobHandler.onHandleWork(work.getIntent());
                        // Each item is marked complete only after onHandleWork returns.
                        work.complete();
                    } else {
                        return null;
                    }
                }
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void onPostExecute(Object o) {
        switch (kind) {
            case 0:
                String output = (String) o;
                Log.v("GdprManager", "Detected country code from webservice as " + output);
                // Trimming drops the newline from readStream; a failed lookup stores "Unknown".
                GdprManager.setUserCountry(output.trim());
                // Set before the listener runs, so the callback already sees the manager as
                // initialized.
                GdprManager.initialized = true;
                GdprManagerListener managerListener = (GdprManagerListener) target;
                if (managerListener != null) {
                    managerListener.onInitializationComplete();
                    return;
                }
                return;
            case 2:
                // Kind 2 ends its run here and in onCancelled, so the service hears it finished
                // either way.
                Void aVoid = (Void) o;
                ((JobIntentService) target).processorFinished();
                return;
            default:
                super.onPostExecute(o);
                return;
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void onCancelled(Object o) {
        // Only kind 2 has cleanup on cancellation; the other kinds fall back to the default
        // behavior.
        switch (kind) {
            case 2:
                Void aVoid = (Void) o;
                ((JobIntentService) target).processorFinished();
                return;
            default:
                super.onCancelled(o);
                return;
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Override
    public void onProgressUpdate(Object[] progress) {
        // Kind 0 publishes no progress, so this branch does nothing.
        switch (kind) {
            case 0:
                Void[] aVoid = (Void[]) progress;
                break;
            default:
                super.onProgressUpdate(progress);
                break;
        }
    }
}
