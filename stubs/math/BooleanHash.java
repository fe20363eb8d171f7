// Stand-in for the hash step of a Kotlin data class's hashCode for a Boolean field: (hash + value's hash) * multiplier.
package math;

public final class BooleanHash {
    private BooleanHash() {
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
