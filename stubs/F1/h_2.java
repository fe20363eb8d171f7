// Stand-in for the Kotlin runtime's null and equality checks (kotlin.jvm.internal.Intrinsics).
package F1;

import java.util.Objects;

public final class h_2 {
    private h_2() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void b(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void e(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
