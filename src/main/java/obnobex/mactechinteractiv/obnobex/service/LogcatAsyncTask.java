/*
 * Writes the device log to a timestamped text file off the main thread, then builds an email
 * intent with that file attached through a content URI and opens a chooser. The constructor picks
 * the directory. doInBackground creates it, runs logcat and waits for it, then sends only if the
 * context is still alive.
 */
package obnobex.mactechinteractiv.obnobex.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Dumps the logcat into a file and offers to send it by e-mail.
 */
public class LogcatAsyncTask extends AsyncTask<Object, Void, Void> {
    /**
     * Filled with the Unix time in seconds, e.g. 1700000000123 ms gives logcat_1700000000.txt.
     */
    private static final String LOG_APP_NAME = "logcat_%s.txt";
    /**
     * Weak so the task does not keep a closed activity alive; once cleared, sending is skipped.
     */
    private final WeakReference<Context> mContext;
    private String mPath;

    public LogcatAsyncTask(Context context) {
        mContext = new WeakReference<>(context);

        // external storage if mounted, otherwise the app's private files directory
        mPath =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
                        Environment.getExternalStorageDirectory().toString() :
                        context.getApplicationContext().getFilesDir().toString() + "/com.newradio.radiosuonoweb/";
    }

    @Override
    protected Void doInBackground(Object... params) {
        File fileLog = new File(mPath, String.format(LOG_APP_NAME, System.currentTimeMillis() / 1000));
        // Made before logcat writes into it; mkdirs just returns false if it already exists.
        new File(mPath).mkdirs();
        try {
            // -d dumps the buffer and exits, -f writes to the file, -v time adds timestamps;
            // waitFor lets the file finish before it is attached.
            Process process = Runtime.getRuntime().exec("logcat -v time -d -f " + fileLog.getAbsolutePath());
            process.waitFor();
            process.destroy();
        } catch (IOException | InterruptedException e) {
            // Errors are only printed, and the email is still built afterwards.
            e.printStackTrace();
        }

        final Context context = mContext.get();
        if (context == null) return null;

        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType("vnd.android.cursor.dir/email");
        String to[] = {"dev.one@mail.example" , "dev.two@mail.example"};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);

        // the attachment
        final ArrayList<Uri> uris = new ArrayList<>();
        // The authority must match a declared FileProvider whose paths cover mPath, or
        // getUriForFile throws IllegalArgumentException.
        uris.add(FileProvider.getUriForFile(context, "com.calmeria.radiox.logs", fileLog));
        // Lets the chosen mail app read the content URI.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        // the mail subject
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback info");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "VERSION_CODE: 1");

        // Started from the background thread; the chooser lets the user pick the mail app.
        context.startActivity(Intent.createChooser(emailIntent, "Send Email"));

        return null;
    }
}
