// Stand-in for the hash step of a Kotlin data class's hashCode for a Float field: (hash + value's hash) * multiplier.
package app.hashing;

public final class FloatHash {
    private FloatHash() {
    }

    public static int mix(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
