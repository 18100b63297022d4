package c.i.a.c.f.i;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// Sorted map that keeps its first entries in an array and the rest in an overflow map.
class nh<K, V> {
    final int e;
    private final List<Map.Entry<K, V>> f = new ArrayList<>();
    private Map<K, V> g = new TreeMap<>();
    private boolean h;

    nh(int arraySize) {
        e = arraySize;
    }

    public boolean a() {
        return h;
    }

    public void b() {
        if (!h) {
            g = Collections.unmodifiableMap(g);
            h = true;
        }
    }

    public int c() {
        return f.size();
    }

    public Map.Entry<K, V> a(int index) {
        return f.get(index);
    }

    public Iterable<Map.Entry<K, V>> d() {
        return g.entrySet();
    }
}
