/*
 * Key that wraps a Resources.Theme together with a fixed int resource id, and is compared and
 * hashed on both fields.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;

public final class ThemeKey {
    public final int resId;
    public final Resources.Theme theme;

    public ThemeKey(Resources.Theme theme) {
        this.theme = theme;
        // Every key gets this same id, so in practice two keys differ only by their theme.
        this.resId = 2130968584;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.theme.hashCode();
        // Uses the same 31-multiplier combination as the other keys: theme hash times 31 plus the
        // id's hash.
        return Integer.hashCode(this.resId) + (iHashCode * 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ThemeKey)) {
            return false;
        }
        ThemeKey themeKey = (ThemeKey) other;
        // Themes are compared through Intrinsics.areEqual, not by reference.
        return Intrinsics.areEqual(this.theme, themeKey.theme) && this.resId == themeKey.resId;
    }

    @Override
    public final String toString() {
        return "Key(theme=" + this.theme + ", id=" + this.resId + ')';
    }
}
