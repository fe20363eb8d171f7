// Stand-in for the app's log setup: LEVEL is the lowest priority logged (app.logging.LogTags.level is the same value).
package logging;

import android.util.Log;

public final class LogTags {
    public static final int LEVEL = Log.WARN;

    private LogTags() {
    }
}
