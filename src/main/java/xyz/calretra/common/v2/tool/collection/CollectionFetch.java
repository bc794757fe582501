/*
 * Performs linear searches over a list or array, testing each element with a caller-supplied
 * ICollectionFetchCompare.fetch(item, compareWhich). Null elements are skipped and never passed to
 * the predicate. The match methods are built on the fetch-first methods and report whether those
 * returned non-null. The fetch-all methods keep every match in its original order.
 */
package xyz.calretra.common.v2.tool.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: 列表数据查找；
 */
public final class CollectionFetch {

    private CollectionFetch() {
    }

    public static <ITEM, WHICH> boolean matchFromList(List<ITEM> collection, WHICH compareWhich, ICollectionFetchCompare<ITEM, WHICH> compareHow) {
        // Since null elements are skipped, a non-null result always means a real match. With a
        // null or empty list, compareHow is never called, so this returns false even if compareHow
        // is null.
        return fetchFirstFromList(collection, compareWhich, compareHow) != null;
    }

    public static <ITEM, WHICH> boolean matchFromArray(ITEM[] array, WHICH compareWhich, ICollectionFetchCompare<ITEM, WHICH> compareHow) {
        return fetchFirstFromArray(array, compareWhich, compareHow) != null;
    }

    public static <ITEM, WHICH> ITEM fetchFirstFromList(List<ITEM> collection, WHICH compareWhich, ICollectionFetchCompare<ITEM, WHICH> compareHow) {
        if (collection != null && !collection.isEmpty()) {
            // Elements are read by index, so on a LinkedList every get walks the list and the scan
            // becomes quadratic.
            for (int i = 0; i < collection.size(); i++) {
                ITEM item = collection.get(i);
                if (item != null && compareHow.fetch(item, compareWhich))
                    return item;
            }
        }
        return null;
    }

    public static <ITEM, WHICH> ITEM fetchFirstFromArray(ITEM[] array, WHICH compareWhich, ICollectionFetchCompare<ITEM, WHICH> compareHow) {
        if (array != null) {
            for (ITEM item : array) {
                if (item != null && compareHow.fetch(item, compareWhich))
                    return item;
            }
        }
        return null;
    }

    public static <ITEM, WHICH> List<ITEM> fetchAllFromList(List<ITEM> collection, WHICH compareWhich, ICollectionFetchCompare<ITEM, WHICH> compareHow) {
        // A null or empty input gives null, but a non-empty input with no matches gives an empty
        // list. For example, [] returns null while [null, null] returns [].
        if (collection != null && !collection.isEmpty()) {
            List<ITEM> list = new ArrayList<>();
            for (int i = 0; i < collection.size(); i++) {
                ITEM item = collection.get(i);
                if (item != null && compareHow.fetch(item, compareWhich))
                    list.add(item);
            }
            return list;
        }
        return null;
    }

    public static <ITEM, WHICH> ITEM[] fetchAllFromArray(ITEM[] array, WHICH compareWhich, ICollectionFetchCompare<ITEM, WHICH> compareHow) {
        // The same split holds here. An array of length 0 gives null, while a non-empty array with
        // no matches gives a zero-length array of the input's runtime type.
        if (array != null && array.length > 0) {
            List<ITEM> list = new ArrayList<>();
            for (ITEM item : array) {
                if (item != null && compareHow.fetch(item, compareWhich))
                    list.add(item);
            }
            // use the input array's component type so the result is a real ITEM[]
            return list.toArray(Arrays.copyOf(array, 0));
        }
        return null;
    }
}
