/*
 * Robolectric tests that start the activity and check the radio screen's title, toolbar and status
 * bar, and that selecting the menu item with id 0 sends a multi-attachment email intent carrying a
 * logcat file. The shared helper makes AsyncTask work run inline, clears FileProvider's path
 * cache, selects the item, and then unwraps the intent inside EXTRA_INTENT of the next started
 * activity.
 */
package obnobex.mactechinteractiv.obnobex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.Window;

import com.calmeria.radiox.R;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheRadioScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertEquals("Demo Station FM", activity.getSupportActionBar().getTitle());
        assertTrue(activity.findViewById(R.id.toolbar).isShown());
        assertTrue(activity.findViewById(R.id.statusBar).isShown());
    }

    @Test
    public void sendLogsMailsTheLogcatDumpFromExternalStorage() {
        // With mounted external storage, the log should be exposed through the provider's external
        // root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent mail = sendLogs();

        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("vnd.android.cursor.dir/email", mail.getType());
        assertArrayEquals(new String[] {"dev.one@mail.example", "dev.two@mail.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback info", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri log = mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The content URI shows only the provider root and file name, so the next check rebuilds
        // the real location from the last segment to confirm the file was written.
        assertTrue(log.getPath().matches("/external/logcat_\\d{10}\\.txt"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), log.getLastPathSegment()).exists());
    }

    @Test
    public void sendLogsWithoutStorageNamesAFileInTheAppsFiles() {
        // With no external storage, the log file is expected under the app's own files root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Intent mail = sendLogs();

        Uri log = mail.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertTrue(log.getPath().startsWith("/files/com.newradio.radiosuonoweb/logcat_"));
    }

    private Intent sendLogs() {
        // Runs AsyncTask work on the calling thread, so anything the menu action starts in the
        // background finishes before the started activity is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps the first test's folders
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Goes through the options-panel path, as a tap on that menu item would.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                shadowOf(activity).getOptionsMenu().findItem(0));

        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
