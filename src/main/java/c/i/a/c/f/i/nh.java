/*
 * Stores entries in a list plus a TreeMap overflow, and makeImmutable freezes it once.
 */
package c.i.a.c.f.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// Sorted map that keeps its first entries in an array and the rest in an overflow map.
class nh<K, V> {
    final int maxArraySize;
    private final List<Map.Entry<K, V>> entryList = new ArrayList<>();
    private Map<K, V> overflowEntries = new TreeMap<>();
    private boolean isImmutable;

    nh(int arraySize) {
        maxArraySize = arraySize;
    }

    public boolean isImmutable() {
        return isImmutable;
    }

    /**
     * Only the overflow map gets a read-only wrapper; entryList stays a plain list, and a repeat
     * call does nothing because of the flag.
     */
    public void makeImmutable() {
        if (!isImmutable) {
            overflowEntries = Collections.unmodifiableMap(overflowEntries);
            isImmutable = true;
        }
    }

    public int getNumArrayEntries() {
        return entryList.size();
    }

    public Map.Entry<K, V> getArrayEntryAt(int index) {
        return entryList.get(index);
    }

    /**
     * Entries come back in the TreeMap's ascending key order, both before and after freezing.
     */
    public Iterable<Map.Entry<K, V>> getOverflowEntries() {
        return overflowEntries.entrySet();
    }
}
