/*
 * Builds an immutable one-entry map from a ValuePair's first and second.
 */
package maps;

import java.util.Collections;
import java.util.Map;

import values.ValuePair;

public final class MapFactory {
    public static Map singleton(ValuePair pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }
}
