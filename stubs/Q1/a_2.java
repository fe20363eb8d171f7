// Stand-in for kotlinx.coroutines.channels.BufferOverflow under its obfuscated name: kotlinx's own values.
package Q1;

import kotlinx.coroutines.channels.BufferOverflow;

public final class a_2 {
    public static final BufferOverflow DROP_OLDEST = BufferOverflow.DROP_OLDEST;

    private a_2() {
    }
}
