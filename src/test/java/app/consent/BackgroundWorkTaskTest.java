/*
 * Checks that a BackgroundWorkTask writes an ActivityChooserModel's pending history records to a
 * file in the app's files directory, in list order. It also checks that the task empties the list
 * it was given and marks the model as able to read its history again.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import androidx.appcompat.widget.ActivityChooserModel;
import androidx.appcompat.widget.ActivityChooserModel$HistoricalRecord;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTaskTest {
  @Test
  public void historyKindWritesTheRecordsInOrderAndDrainsTheList() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    ActivityChooserModel model = new ActivityChooserModel(app, "history.xml");
    // Cleared first so that the last assertion proves the task itself set the flag back to true.
    model.mCanReadHistoricalData = false;
    List<ActivityChooserModel$HistoricalRecord> records = new ArrayList<>(List.of(
        new ActivityChooserModel$HistoricalRecord(new ComponentName("p", "p.A"), 1L, 1f),
        new ActivityChooserModel$HistoricalRecord(new ComponentName("p", "p.B"), 2L, 0.5f)));

    // The test passes the record list and the history file name to the task in one argument array.
    new BackgroundWorkTask(model, 1).doInBackground(new Object[] {records, "history.xml"});

    String xml = new String(Files.readAllBytes(new File(app.getFilesDir(), "history.xml").toPath()), StandardCharsets.UTF_8);
    int first = xml.indexOf("activity=\"p/p.A\" time=\"1\" weight=\"1.0\"");
    int second = xml.indexOf("activity=\"p/p.B\" time=\"2\" weight=\"0.5\"");
    // Both indexes must be found (above zero, since the root element comes before them) and B must
    // come after A, which shows the records were written in list order.
    assertTrue(xml, xml.contains("<historical-records>") && first > 0 && second > first);
    assertEquals(0, records.size());
    assertTrue(model.mCanReadHistoricalData);
  }
}
