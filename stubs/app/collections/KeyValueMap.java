// Stand-in for androidx.collection.ArrayMap: a plain map (android.util.ArrayMap is final).
package app.collections;

import java.util.HashMap;

public final class KeyValueMap extends HashMap<Object, Object> {
}
