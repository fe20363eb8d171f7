// Stand-in for androidx.tracing.Trace.isEnabled: hands on to android.os.Trace (API 29 and up; false below).
package app.tracing;

import android.os.Build;
import android.os.Trace;

public final class Tracing {
    private Tracing() {
    }

    public static boolean isEnabled() {
        // androidx asks Trace.isTagEnabled by reflection below API 29 instead of giving false.
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }
}
