/*
 * Shared immutable empty map; any attempt to add to it throws UnsupportedOperationException.
 */
package maps;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapping {
    public static final Map INSTANCE = Collections.emptyMap();
}
