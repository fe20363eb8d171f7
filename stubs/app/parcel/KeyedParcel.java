// Stand-in for androidx.versionedparcelable.VersionedParcel: the keyed-entry base holding the three caches a sub-reader shares.
package app.parcel;

import androidx.collection.ArrayMap;

public abstract class KeyedParcel {
    protected final ArrayMap primaryMap;
    protected final ArrayMap secondaryMap;
    protected final ArrayMap keyMap;

    public KeyedParcel(ArrayMap primaryMap, ArrayMap secondaryMap, ArrayMap keyMap) {
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
        this.keyMap = keyMap;
    }

    /** A reader of the nested entries at the current position. */
    public abstract KeyedParcel createSubReader();

    /** Moves to the entry with this key; false when there is none. */
    public abstract boolean skipToKey(int key);

    /** Starts writing the entry with this key. */
    public abstract void beginEntry(int key);
}
