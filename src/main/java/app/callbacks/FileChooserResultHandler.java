/*
 * Forwards the chooser's result, changed only by a cast, to MainActivity.onFileChooserResult along
 * with the activity given at construction.
 */
package app.callbacks;

import android.net.Uri;

import app.launch.ResultCallback;
import ir.rentania.app.MainActivity;

/** Receives the file chooser's result (the picked Uri, or null) and hands it to MainActivity. */
public final class FileChooserResultHandler implements ResultCallback {
    public final MainActivity activity;

    public FileChooserResultHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // A null result passes the cast as a null Uri, while any other non-Uri value throws
        // ClassCastException.
        MainActivity.onFileChooserResult(this.activity, (Uri) result);
    }
}
