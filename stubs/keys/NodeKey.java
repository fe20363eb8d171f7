// Stand-in for the UI toolkit's modifier node kind key: the kind bits it stands for.
package keys;

public final class NodeKey {
    public final int kind;

    public NodeKey(int kind) {
        this.kind = kind;
    }
}
