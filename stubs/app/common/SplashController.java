// Stand-in for androidx.core.splashscreen.SplashScreen (installSplashScreen): install applies the theme's postSplashScreenTheme.
package app.common;

import android.app.Activity;
import android.util.TypedValue;

public class SplashController {
    protected final Activity activity;

    public SplashController(Activity activity) {
        this.activity = activity;
    }

    // A theme that names no post-splash theme (as the app's does not) is kept.
    public void install() {
        int attr = activity.getResources().getIdentifier("postSplashScreenTheme", "attr", activity.getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && activity.getTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
            activity.setTheme(value.resourceId);
        }
    }
}
