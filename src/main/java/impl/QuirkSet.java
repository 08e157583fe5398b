/*
 * Fixed list of quirk objects queried by type: getAll keeps those that are instances of the class,
 * and contains is true when getAll finds any.
 */
package impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class QuirkSet {
    public final List quirks;

    public QuirkSet(Object... quirks) {
        this.quirks = Arrays.asList(quirks);
    }

    public ArrayList getAll(Class type) {
        ArrayList found = new ArrayList();
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                found.add(quirk);
            }
        }
        return found;
    }

    public boolean contains(Class type) {
        return !getAll(type).isEmpty();
    }
}
