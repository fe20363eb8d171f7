/*
 * Reads and writes keyed entries in an Android Parcel, each starting with an int size and an int
 * key. beginEntry writes a placeholder size and fills it in once the next entry begins. skipToKey
 * walks those headers by adding each size to readPosition. Sub-readers share the parcel and the
 * three maps but keep their own bounds and position.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

/** Reads and writes length-prefixed keyed parcel entries, with nested reader support. */
public final class ParcelReader extends KeyedParcel {
    public final Parcel parcel;
    public final int dataStart;
    public final int dataEnd;
    public final String prefix;
    public int readPosition;
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Key of the entry whose size is still unwritten, or -1 before the first beginEntry.
     */
    public int lastMarker = -1;
    /**
     * Key from the header most recently read by skipToKey, or -1 until one is read.
     */
    public int nextKey = -1;

    public ParcelReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
    }

    public ParcelReader(Parcel parcel, int dataStart, int dataEnd, String prefix, ArrayMap primaryMap, ArrayMap secondaryMap, ArrayMap keyMap) {
        super(primaryMap, secondaryMap, keyMap);
        this.parcel = parcel;
        this.dataStart = dataStart;
        this.dataEnd = dataEnd;
        this.readPosition = dataStart;
        this.prefix = prefix;
    }

    @Override
    public final ParcelReader createSubReader() {
        Parcel childParcel = this.parcel;
        int dataPosition = childParcel.dataPosition();
        // The child ends where the parent has read up to. If the parent has not moved past
        // dataStart, it ends at the parent's dataEnd instead.
        int dataSize = this.readPosition;
        if (dataSize == this.dataStart) {
            dataSize = this.dataEnd;
        }
        String newPrefix = this.prefix + "  ";
        ArrayMap keyMap = this.keyMap;
        return new ParcelReader(childParcel, dataPosition, dataSize, newPrefix, this.primaryMap, this.secondaryMap, keyMap);
    }

    @Override
    public final boolean skipToKey(int key) {
        while (true) {
            int readPosition = this.readPosition;
            if (readPosition >= this.dataEnd) {
                return this.nextKey == key;
            }
            int nextKey = this.nextKey;
            if (nextKey == key) {
                return true;
            }
            String nextKeyText = String.valueOf(nextKey);
            String keyText = String.valueOf(key);
            // Keys are ordered by their decimal text, not by number. With nextKey 9 and key 10,
            // "9" sorts after "10", so the search stops and returns false.
            if (nextKeyText.compareTo(keyText) > 0) {
                return false;
            }
            int offset = this.readPosition;
            Parcel parcel = this.parcel;
            // Each block's size is counted from its own size int, so adding it to readPosition
            // lands on the next block's header.
            parcel.setDataPosition(offset);
            int blockSize = parcel.readInt();
            this.nextKey = parcel.readInt();
            this.readPosition += blockSize;
        }
    }

    @Override
    public final void beginEntry(int key) {
        int last = this.lastMarker;
        SparseIntArray offsets = this.offsets;
        Parcel parcel = this.parcel;
        // Fills in the previous entry's size. With its marker at 100 and the parcel now at 124, 24
        // is written at 100, and the position goes back to 124 so writing continues there.
        if (last >= 0) {
            int markerPos = offsets.get(last);
            int currentPos = parcel.dataPosition();
            parcel.setDataPosition(markerPos);
            parcel.writeInt(currentPos - markerPos);
            parcel.setDataPosition(currentPos);
        }
        this.lastMarker = key;
        offsets.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
