/*
 * Writes keyed entries into one Parcel through ParcelReader.beginEntry, with a sub-reader nesting
 * two entries inside entry 3, then rewinds and seeks them with skipToKey on a fresh reader. Keys
 * are sought in increasing order, and each value is read straight from the shared parcel at the
 * position skipToKey leaves.
 */
package app.parcel

import android.os.Parcel
import androidx.collection.ArrayMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelReaderTest {
    private val parcel = Parcel.obtain()

    /** Writes entries 1, 3 (holding nested entries 1 and 2) and 5; a closing entry 9 back-patches 5's size. */
    private fun written(): ParcelReader {
        val writer = ParcelReader(parcel)
        writer.beginEntry(1); parcel.writeInt(11)
        writer.beginEntry(3)
        val nested = writer.createSubReader()
        nested.beginEntry(1); parcel.writeString("inner")
        nested.beginEntry(2); parcel.writeInt(32)
        writer.beginEntry(5); parcel.writeLong(55L)
        val end = parcel.dataPosition()
        writer.beginEntry(9)
        parcel.setDataPosition(0)
        // The reader's range ends where entry 9 begins, so 9 lies outside it.
        return ParcelReader(parcel, 0, end, "", ArrayMap<Any, Any>(), ArrayMap<Any, Any>(), ArrayMap<Any, Any>())
    }

    @Test
    fun entriesWrittenAreFoundAgainByKey() {
        val reader = written()
        assertTrue(reader.skipToKey(1))
        assertEquals(11, parcel.readInt())
        assertTrue(reader.skipToKey(5))
        assertEquals(55L, parcel.readLong())
    }

    @Test
    fun missingKeysAndNestedReaders() {
        val reader = written()
        // Stops early at 3, which sorts after 2, and can still read 3 afterwards.
        assertFalse(reader.skipToKey(2))
        assertTrue(reader.skipToKey(3))
        // Created while positioned in entry 3, this reader looks at 3's nested entries and skips 1
        // to reach 2.
        val nested = reader.createSubReader()
        assertTrue(nested.skipToKey(2))
        assertEquals(32, parcel.readInt())
        assertTrue(reader.skipToKey(5))
        // 7 is past the last entry in range, so the search fails.
        assertFalse(reader.skipToKey(7))
    }
}
