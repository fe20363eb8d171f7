// Stand-in for Kotlin's UNINITIALIZED_VALUE marker: a is kotlin's own marker object.
package s1;

public final class k_2 {
    public static final Object a = kotlin.UNINITIALIZED_VALUE.INSTANCE;

    private k_2() {
    }
}
