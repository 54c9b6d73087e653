package com.galroto.Server.util;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness check used before showing or sending a value.
 */
public class IsNull {

    /**
     * @return true for null, for text that is empty or only blanks, and for an empty collection
     * or map
     */
    public static boolean isNull(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return o.toString().trim().length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        return false;
    }
}
