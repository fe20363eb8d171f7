// Stand-in for Kotlin's UNINITIALIZED_VALUE marker: INSTANCE is kotlin's own marker object.
package lang;

public final class UNINITIALIZED_VALUE {
    public static final Object INSTANCE = kotlin.UNINITIALIZED_VALUE.INSTANCE;

    private UNINITIALIZED_VALUE() {
    }
}
