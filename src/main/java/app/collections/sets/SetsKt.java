/*
 * Builds new insertion-ordered sets from an existing set plus further elements, sizing each result
 * up front and only reading the input set.
 */
package app.collections.sets;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import app.coroutines.CoroutineContextUtils;

import he.i_2;

public final class SetsKt extends CoroutineContextUtils {
    public static final LinkedHashSet plus(Set set, Iterable iterable) {
        i_2.f(set, "<this>");
        i_2.f(iterable, "elements");
        int intValue;
        Integer num = null;
        if (iterable instanceof Collection) {
            num = ((Collection) iterable).size();
        }
        // When the iterable's count is known, capacity covers both inputs: a 3-element set plus a
        // 4-element list gives 7. Any other iterable doubles the set size, giving 6.
        if (num != null) {
            intValue = set.size() + num.intValue();
        } else {
            intValue = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(CoroutineContextUtils.mapCapacity(intValue));
        linkedHashSet.addAll(set);
        CollectionExtensions.addAll(iterable, linkedHashSet);
        return linkedHashSet;
    }

    public static final LinkedHashSet plusElement(Set set, Object element) {
        i_2.f(set, "<this>");
        LinkedHashSet linkedHashSet = new LinkedHashSet(CoroutineContextUtils.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        // An element already present leaves the result equal to the input.
        linkedHashSet.add(element);
        return linkedHashSet;
    }
}
