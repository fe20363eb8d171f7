package app.input;

import app.common.HashMath;
import app.hashing.FloatHash;

/** Immutable rotary scroll input event carrying vertical, horizontal, timestamp, and device id. */
public final class RotaryScrollEvent {
    public final float verticalScrollPixels;
    public final float horizontalScrollPixels;
    public final long uptimeMillis;
    public final int deviceId;

    public RotaryScrollEvent(float verticalScrollPixels, float horizontalScrollPixels, long uptimeMillis, int deviceId) {
        this.verticalScrollPixels = verticalScrollPixels;
        this.horizontalScrollPixels = horizontalScrollPixels;
        this.uptimeMillis = uptimeMillis;
        this.deviceId = deviceId;
    }

    /**
     * Floats are compared with Float.compare, as hashCode hashes them, so NaN equals NaN and 0.0f
     * differs from -0.0f. All four fields must match.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof RotaryScrollEvent) {
            RotaryScrollEvent o = (RotaryScrollEvent) other;
            if (Float.compare(o.verticalScrollPixels, this.verticalScrollPixels) == 0 && Float.compare(o.horizontalScrollPixels, this.horizontalScrollPixels) == 0 && o.uptimeMillis == this.uptimeMillis && o.deviceId == this.deviceId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds in the same four fields that equals compares, chaining with the multiplier 31.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.deviceId) + HashMath.mix(FloatHash.mix(this.horizontalScrollPixels, Float.hashCode(this.verticalScrollPixels) * 31, 31), 31, this.uptimeMillis);
    }

    @Override
    public final String toString() {
        return "RotaryScrollEvent(verticalScrollPixels=" + this.verticalScrollPixels + ",horizontalScrollPixels=" + this.horizontalScrollPixels + ",uptimeMillis=" + this.uptimeMillis + ",deviceId=" + this.deviceId + ")";
    }
}
