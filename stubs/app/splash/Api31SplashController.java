// Stand-in for androidx.core.splashscreen's SplashScreen from API 31: the platform draws the splash itself, install switches the theme alike.
package app.splash;

import android.app.Activity;

import app.common.SplashController;

public final class Api31SplashController extends SplashController {
    public Api31SplashController(Activity activity) {
        super(activity);
    }
}
