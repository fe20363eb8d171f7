// Stand-in for the app's log setup under another name: level is logging.LogTags.LEVEL.
package app.logging;

public final class LogTags {
    public static final int level = logging.LogTags.LEVEL;

    private LogTags() {
    }
}
