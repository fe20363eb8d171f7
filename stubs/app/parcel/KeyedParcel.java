// Stand-in for androidx.versionedparcelable.VersionedParcel: the keyed-entry base holding the three caches a sub-reader shares.
package app.parcel;

import app.collections.KeyValueMap;

public abstract class KeyedParcel {
    protected final KeyValueMap primaryMap;
    protected final KeyValueMap secondaryMap;
    protected final KeyValueMap keyMap;

    public KeyedParcel(KeyValueMap primaryMap, KeyValueMap secondaryMap, KeyValueMap keyMap) {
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
