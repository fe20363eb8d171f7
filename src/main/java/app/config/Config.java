package app.config;

import kotlin.jvm.internal.Intrinsics;

import math.BooleanHash;

/**
 * Remote configuration for the app.
 *
 * @property minVersionCode Minimum version code required to use this app.
 * @property maintenance Whether the app is in maintenance mode.
 * @property message Message to display to the user.
 */
public final class Config {
    /**
     * All three fields are final, and equals and hashCode both depend on every one of them.
     */
    public final int minVersionCode;
    public final boolean maintenance;
    public final String message;

    public Config(int minVersionCode, boolean maintenance, String message) {
        super();
        this.minVersionCode = minVersionCode;
        this.maintenance = maintenance;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        // Null and identity are settled before the type check and the field-by-field comparison.
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (!(other instanceof Config)) {
            return false;
        } else {
            Config it = (Config) other;
            if (this.minVersionCode != it.minVersionCode) {
                return false;
            } else if (this.maintenance != it.maintenance) {
                return false;
            } else {
                return Intrinsics.areEqual(this.message, it.message);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal configs hash alike.
        // message.hashCode() needs a non-null message.
        int result = BooleanHash.hashBoolean(Integer.hashCode(this.minVersionCode) * 31, 31, this.maintenance);
        return this.message.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Config(minVersionCode=" + this.minVersionCode + ", maintenance=" + this.maintenance + ", message=" + this.message + ")";
    }
}
