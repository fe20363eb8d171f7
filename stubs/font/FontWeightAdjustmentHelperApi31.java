// Stand-in for the UI toolkit's FontWeightAdjustmentHelperApi31: reads the configuration's font weight adjustment (API 31).
package font;

import android.content.Context;

public final class FontWeightAdjustmentHelperApi31 {
    public static final FontWeightAdjustmentHelperApi31 INSTANCE = new FontWeightAdjustmentHelperApi31();

    private FontWeightAdjustmentHelperApi31() {
    }

    public int fontWeightAdjustment(Context context) {
        return context.getResources().getConfiguration().fontWeightAdjustment;
    }
}
