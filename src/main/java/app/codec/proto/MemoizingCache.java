/*
 * Computes each key's value once through the subclass's compute and afterwards returns the stored
 * result. All lookups are serialised on one lock.
 */
package app.codec.proto;

import java.util.HashMap;
import java.util.Map;

public abstract class MemoizingCache<K, V> {
    private final Map<K, V> cache = new HashMap<>();

    protected abstract V compute(K key);

    public MemoizingCache() {
    }

    public final V get(K key) {
        synchronized (this.cache) {
            // Checking containsKey means a null result from compute is also cached, not
            // recomputed.
            if (this.cache.containsKey(key)) {
                return this.cache.get(key);
            }
            V value = compute(key);
            this.cache.put(key, value);
            return value;
        }
    }
}
