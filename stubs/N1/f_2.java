// Stand-in for kotlin.text's trimIndent: hands on to kotlin's own.
package N1;

import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {
    }

    public static String d0(String text) {
        return StringsKt.trimIndent(text);
    }
}
