// Stand-in for the app's log setup: LEVEL is the lowest priority logged.
package logging;

import android.util.Log;

public final class LogTags {
    public static final int LEVEL = Log.WARN;

    private LogTags() {
    }
}
