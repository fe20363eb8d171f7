// Stand-in for kotlin.text.StringsKt's trim, substring and contains helpers: hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

public final class Strings {
    private Strings() {
    }

    public static CharSequence trim(CharSequence value) {
        return StringsKt.trim(value);
    }

    public static String substringAfter(String value, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(value, delimiter, missingDelimiterValue);
    }

    public static String substringAfterLast(String value, char delimiter) {
        return StringsKt.substringAfterLast(value, delimiter, value);
    }

    public static String substringBefore(String value, char delimiter) {
        return StringsKt.substringBefore(value, delimiter, value);
    }

    public static boolean contains(CharSequence value, char c) {
        return StringsKt.contains(value, c, false);
    }
}
