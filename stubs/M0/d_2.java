// Stand-in for NotificationManagerCompat's areNotificationsEnabled: hands on to the platform NotificationManager.
package M0;

import android.app.NotificationManager;

public final class d_2 {
    private d_2() {
    }

    public static boolean a(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }
}
