/*
 * Immutable key that pairs an image vector with an int of configuration flags. Equality and
 * hashing use both fields: two entries match only when their vectors are equal by equals and their
 * flag values are identical.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import graphics.ImageVector;

public final class ImageVectorEntry {
    public final ImageVector imageVector;
    public final int configFlags;

    public ImageVectorEntry(ImageVector imageVector, int configFlags) {
        this.imageVector = imageVector;
        this.configFlags = configFlags;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.imageVector.hashCode();
        // The result is 31 times the vector hash plus the flag hash. For example, a vector hash of
        // 2 with flags 5 gives 62 + 5 = 67.
        return Integer.hashCode(this.configFlags) + (iHashCode * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageVectorEntry)) {
            return false;
        }
        ImageVectorEntry imageVectorEntry = (ImageVectorEntry) other;
        return Intrinsics.areEqual(this.imageVector, imageVectorEntry.imageVector) && this.configFlags == imageVectorEntry.configFlags;
    }

    @Override
    public final String toString() {
        return "ImageVectorEntry(imageVector=" + this.imageVector + ", configFlags=" + this.configFlags + ')';
    }
}
