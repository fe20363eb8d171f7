// Stand-in for kotlin.Unit under its obfuscated name: a is core.UnitValue.INSTANCE.
package s1;

public final class l_2 {
    public static final core.UnitValue a = core.UnitValue.INSTANCE;

    private l_2() {
    }
}
