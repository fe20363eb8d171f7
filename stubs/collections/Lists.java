// Stand-in for kotlin.collections.CollectionsKt.listOf(vararg): hands on to kotlin-stdlib.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    private Lists() {
    }

    public static List<String> listOf(String[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
