// Stand-in for kotlin.text.StringsKt.startsWith(String, String, Boolean): hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

public final class StringMatching {
    private StringMatching() {
    }

    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(value, prefix, ignoreCase);
    }
}
