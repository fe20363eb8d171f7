// Stand-in for kotlin.text's String.replace(oldValue, newValue): hands on to kotlin's own (case-sensitive).
package N1;

import kotlin.text.StringsKt;

public final class l_2 {
    private l_2() {
    }

    public static String f0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
