// Stand-in for the UI toolkit's TypefaceHelperMethodsApi28: a typeface at an exact weight (API 28).
package y0;

import android.graphics.Typeface;

public final class I_2 {
    public static final I_2 a = new I_2();

    private I_2() {
    }

    public Typeface a(Typeface typeface, int weight, boolean italic) {
        return Typeface.create(typeface, weight, italic);
    }
}
