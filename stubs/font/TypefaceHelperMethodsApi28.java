// Stand-in for the UI toolkit's TypefaceHelperMethodsApi28: a typeface at an exact weight (API 28).
package font;

import android.graphics.Typeface;

public final class TypefaceHelperMethodsApi28 {
    public static final TypefaceHelperMethodsApi28 INSTANCE = new TypefaceHelperMethodsApi28();

    private TypefaceHelperMethodsApi28() {
    }

    public Typeface create(Typeface typeface, int weight, boolean italic) {
        return Typeface.create(typeface, weight, italic);
    }
}
