// Stand-in for Kotlin's Intrinsics.areEqual, the same check as F1.h_2.a.
package lang;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return F1.h_2.a(first, second);
    }
}
