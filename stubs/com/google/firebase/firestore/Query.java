// Stands in for the document store's query over one collection: orderBy(field, direction)
// orders, limit(n) limits, get() gives the matching documents' fields.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore store;
    final String path;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore store, String path, String orderField, Direction direction, long limit) {
        this.store = store;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(store, path, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(store, path, orderField, direction, limit);
    }

    // Returns results at once, not Firestore's asynchronous Task of a QuerySnapshot.
    public List<Map<String, Object>> get() {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Map.Entry<String, Map<String, Object>> e : store.documents.entrySet()) {
                String key = e.getKey();
                if (key.startsWith(path + "/") && key.indexOf('/', path.length() + 1) < 0) found.add(e.getValue());
            }
        }
        if (orderField != null) {
            // Documents missing the field are kept, sorted first; Firestore's orderBy drops them.
            Comparator<Map<String, Object>> order = Comparator.comparing(m -> (Comparable) m.get(orderField),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            found.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        }
        return found.subList(0, (int) Math.min(limit, found.size()));
    }
}
