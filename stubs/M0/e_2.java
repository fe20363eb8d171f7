// Stand-in for androidx.core.app.NotificationManagerCompat (from(context)): a holds the platform NotificationManager.
package M0;

import android.app.NotificationManager;
import android.content.Context;

public final class e_2 {
    public final NotificationManager a;

    public e_2(Context context) {
        this.a = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
