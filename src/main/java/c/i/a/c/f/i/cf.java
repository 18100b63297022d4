/*
 * The base class builds on a subclass's a(int, Object, Object): createBuilder asks for kind 5 and
 * the builder constructor for kind 4. Default instances go into one concurrent map keyed by class,
 * message info is packed into a plain array, and empty lists are shared frozen singletons. The
 * builder a_2 keeps the default instance to make fresh instances, copies field values across by
 * reflection, and freezes list fields on the first build.
 */
package c.i.a.c.f.i;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Base of the lite messages: each message answers the f_2 method kinds in a(int, Object, Object).
public abstract class cf<M extends cf<M, B>, B extends cf.a_2<M, B>> implements ng {
    /**
     * Concurrent map keyed by class; a second registration for a class overwrites the first, and a
     * null instance throws NullPointerException.
     */
    private static final Map<Class<?>, cf<?, ?>> defaultInstanceMap = new ConcurrentHashMap<>();
    /**
     * One empty frozen list is shared by every emptyProtobufList caller, whatever its element
     * type.
     */
    private static final nf<?> EMPTY_LIST = new ProtobufArrayList<>(new ArrayList<>(), false);
    private static final if_ EMPTY_INT_LIST = new IntArrayList();

    protected abstract Object a(int i, Object arg0, Object arg1);

    // New builder of this message type.
    @SuppressWarnings("unchecked")
    protected final B createBuilder() {
        // Kind 5 is f_2.e; the unchecked cast holds only if the subclass answers it with a B.
        return (B) a(f_2.e, null, null);
    }

    // Registers the default instance of a message class.
    protected static <T extends cf<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        defaultInstanceMap.put(type, defaultInstance);
    }

    // The message info: default instance, info string and field objects.
    protected static Object newMessageInfo(ng defaultInstance, String info, Object[] objects) {
        // Packs the three values into a plain Object array in the order instance, info, objects.
        return new Object[]{defaultInstance, info, objects};
    }

    @SuppressWarnings("unchecked")
    protected static <E> nf<E> emptyProtobufList() {
        return (nf<E>) EMPTY_LIST;
    }

    protected static if_ emptyIntList() {
        return EMPTY_INT_LIST;
    }

    // A modifiable copy of a list.
    protected static <E> nf<E> mutableCopy(nf<E> list) {
        // The new list copies the source's elements and starts modifiable; the source keeps its
        // own flag.
        return new ProtobufArrayList<>(list, true);
    }

    // The instance fields of a message, made accessible.
    private static List<Field> instanceFields(Object message) {
        // Only fields declared on the runtime class count, not inherited ones; statics are
        // skipped, so a shared constant is never copied or frozen.
        List<Field> fields = new ArrayList<>();
        for (Field f : message.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    public abstract static class a_2<M extends cf<M, B>, B extends a_2<M, B>> implements pg {
        private final M defaultInstance;
        protected M instance;
        protected boolean isBuilt;

        @SuppressWarnings("unchecked")
        protected a_2(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            // Kind 4 is f_2.d; the default instance's answer becomes the builder's first instance.
            instance = (M) defaultInstance.a(f_2.d, null, null);
        }

        // Copy on write: the next changes go to a new instance holding the built one's values.
        @SuppressWarnings("unchecked")
        protected final void copyOnWrite() {
            // Each field value is copied by reference, so list fields in the new instance are the
            // same list objects as before, frozen ones included.
            M m = (M) defaultInstance.a(f_2.d, null, null);
            try {
                for (Field f : instanceFields(instance)) {
                    f.set(m, f.get(instance));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // The new instance is swapped in only after every field is copied, so a failed copy
            // leaves the old instance in place.
            instance = m;
        }

        // Builds the message: its lists become read-only and later changes copy it first.
        public final M build() {
            // Only the first call scans and freezes; later calls return the current instance as
            // is.
            if (!isBuilt) {
                try {
                    for (Field f : instanceFields(instance)) {
                        // A null field fails the instanceof test and is skipped.
                        if (f.get(instance) instanceof nf) {
                            ((nf<?>) f.get(instance)).makeImmutable();
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                isBuilt = true;
            }
            return instance;
        }
    }

    public abstract static class b_2<M extends e_2<M, B>, B extends b_2<M, B>> extends a_2<M, B> {
        protected b_2(M defaultInstance) {
            super(defaultInstance);
        }
    }

    // Parser that starts from the default instance.
    public static class c_2<T extends cf<T, ?>> implements ah<T> {
        private final T a;

        public c_2(T defaultInstance) {
            a = defaultInstance;
        }
    }

    static class ProtobufArrayList<E> extends ArrayList<E> implements nf<E> {
        private boolean isMutable;

        ProtobufArrayList(Collection<E> items, boolean modifiable) {
            super(items);
            isMutable = modifiable;
        }

        @Override
        public final boolean isModifiable() {
            return isMutable;
        }

        @Override
        public final void makeImmutable() {
            isMutable = false;
        }
    }

    static final class IntArrayList extends ProtobufArrayList<Integer> implements if_ {
        IntArrayList() {
            super(new ArrayList<>(), false);
        }
    }

    public abstract static class e_2<M extends e_2<M, B>, B extends b_2<M, B>> extends cf<M, B> {
    }

    // Method kinds passed to a(int, Object, Object).
    public static final class f_2 {
        public static final int a = 1;
        public static final int b = 2;
        public static final int c = 3;
        public static final int d = 4;
        public static final int e = 5;
        public static final int f = 6;
        public static final int g = 7;
        /**
         * a() hands out a clone, so callers cannot change this table.
         */
        private static final int[] h = {a, b, c, d, e, f, g};

        public static int[] a() {
            return h.clone();
        }
    }
}
