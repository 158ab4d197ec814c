/*
 * Null-tolerant collection helpers in which a null collection or array counts as empty and has
 * size 0.
 */
package com.zenratra.library.util;

import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    public static int size(Collection collection) {
        return collection == null ? 0 : collection.size();
    }
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Returns null for a null or empty list or an out-of-range position instead of throwing; for
     * example, size 3 with position 3 gives null. A stored null element also returns null.
     */
    public static <E> E getOrNull(List<E> list, int position) {
        if (isEmpty(list)) {
            return null;
        }
        if (position < 0 || position >= list.size()) {
            return null;
        }
        return list.get(position);
    }
}
