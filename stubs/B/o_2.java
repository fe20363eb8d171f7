// Stand-in for the same data-class hash step as math.FloatMath.hashBoolean, which does the work.
package B;

import math.FloatMath;

public final class o_2 {
    private o_2() {
    }

    public static int b(int hash, int multiplier, boolean value) {
        return FloatMath.hashBoolean(hash, multiplier, value);
    }
}
