// Stand-in for kotlin.Unit: the single value, declared here so that app.result.NoValue and s1.l_2 are the same object.
package core;

import app.result.NoValue;

public class UnitValue {
    public static final NoValue INSTANCE = new NoValue();

    protected UnitValue() {
    }
}
