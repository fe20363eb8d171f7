// Stand-in for the hash step of a Kotlin data class's hashCode for a Long field: (hash + value's hash) * multiplier.
package app.common;

public final class HashMath {
    private HashMath() {
    }

    public static int mix(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
