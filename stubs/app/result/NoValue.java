// Stand-in for kotlin.Unit under another name: core.UnitValue.INSTANCE is its one instance.
package app.result;

public final class NoValue extends core.UnitValue {
    public NoValue() {
    }
}
