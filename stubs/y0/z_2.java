// Stand-in for the UI toolkit's API 31 helper: reads the configuration's font weight adjustment.
package y0;

import android.content.Context;

public final class z_2 {
    public static final z_2 a = new z_2();

    private z_2() {
    }

    public int a(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
