/*
 * Gives message classes shared machinery built on dynamicMethod: each subclass answers the
 * numbered operations, and the base turns them into builders, registered defaults and message
 * info. A Builder starts from a fresh instance, clones it in copyOnWrite and freezes its list
 * fields on the first build. Repeated fields use ProtoArrayList, which takes insertions only while
 * modifiable.
 */
package app.codec.proto;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the protocol messages: default instances, the dynamicMethod hook, builders and lists that freeze. */
public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B extends GeneratedMessage.Builder<M, B>>
        extends MessageBase implements Cloneable {
    /**
     * Keyed by message class; registering a class again replaces the earlier instance, and
     * ConcurrentHashMap rejects a null key or instance with NullPointerException.
     */
    static final Map<Class<?>, GeneratedMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();
    /**
     * It is built frozen and holds no elements, so one instance can serve as a list of any element
     * type; any addition throws UnsupportedOperationException.
     */
    private static final ProtoList<Object> EMPTY_LIST = new ProtoArrayList<>(List.of(), false);
    private static final IntList EMPTY_INT_LIST = new IntArrayList();

    /** The operations dynamicMethod serves; MethodType and Operation name the same numbers. */
    public static class MethodToInvoke {
        public static final int NEW_MUTABLE_INSTANCE = 1, NEW_BUILDER = 2, BUILD_MESSAGE_INFO = 3,
                GET_DEFAULT_INSTANCE = 4, GET_PARSER = 5, GET_MEMOIZED_IS_INITIALIZED = 6, SET_MEMOIZED_IS_INITIALIZED = 7;

        static int[] values() {
            return new int[] {1, 2, 3, 4, 5, 6, 7};
        }
    }

    public static class Operation extends MethodToInvoke {
        public static final int NEW_INSTANCE = NEW_MUTABLE_INSTANCE;
    }

    public static class MethodType extends Operation {
        public static final int BUILD_INFO = BUILD_MESSAGE_INFO, GET_INITIALIZED = GET_MEMOIZED_IS_INITIALIZED,
                SET_INITIALIZED = SET_MEMOIZED_IS_INITIALIZED;
    }

    /** What BUILD_MESSAGE_INFO hands out: the default instance and its field table. */
    record MessageInfo(Object defaultInstance, String info, Object[] objects) {}

    /**
     * Subclasses answer the MethodToInvoke numbers 1 to 7 here; every call in this class passes
     * null for both arguments.
     */
    protected abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    public final B newBuilderForType() {
        // The cast is unchecked: the subclass must answer NEW_BUILDER (2) with a B, or a
        // ClassCastException follows.
        return (B) dynamicMethod(MethodToInvoke.NEW_BUILDER, null, null);
    }

    static <T extends GeneratedMessage<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        defaultInstances.put(type, instance);
    }

    static Object newMessageInfo(GeneratedMessage<?, ?> defaultInstance, String info, Object[] objects) {
        return new MessageInfo(defaultInstance, info, objects);
    }

    @SuppressWarnings("unchecked")
    static <E> ProtoList<E> emptyProtoList() {
        return (ProtoList<E>) EMPTY_LIST;
    }

    static IntList emptyIntList() {
        return EMPTY_INT_LIST;
    }

    static <E> ProtoList<E> mutableCopy(ProtoList<E> list) {
        // The copy is modifiable and has its own backing ArrayList, so adding to it leaves the
        // frozen source untouched.
        return new ProtoArrayList<>(list, true);
    }

    // Freezes the message's lists: a built message keeps them, its builder copies them before a change.
    final void makeImmutable() {
        // Only fields declared on the runtime class are scanned, not inherited ones; each
        // list-typed field must hold a list, because a null value fails with NullPointerException.
        for (Field field : getClass().getDeclaredFields()) {
            if (ProtoList.class.isAssignableFrom(field.getType())) {
                try {
                    field.setAccessible(true);
                    ((ProtoList<?>) field.get(this)).makeImmutable();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Builds a message; after build() the next change works on a copy, so a built message never changes. */
    public abstract static class Builder<M extends GeneratedMessage<M, B>, B extends Builder<M, B>> {
        protected M instance;
        protected boolean isBuilt;

        @SuppressWarnings("unchecked")
        protected Builder(M defaultInstance) {
            // The builder starts from what operation 1 returns for the default instance, not from
            // the default instance itself.
            instance = (M) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
        }

        @SuppressWarnings("unchecked")
        protected final void copyOnWrite() {
            try {
                // The inherited Object.clone gives a shallow copy: list fields still point at the
                // same, possibly frozen, lists, so changing one needs mutableCopy first.
                instance = (M) instance.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public final M build() {
            // Freezing happens once; later calls return the same instance without scanning again.
            if (!isBuilt) {
                instance.makeImmutable();
                isBuilt = true;
            }
            return instance;
        }
    }

    /** The parser handed out for a message type; it keeps the type's default instance. */
    public static class DefaultParser<M> implements Parser<M> {
        final M defaultInstance;

        public DefaultParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    /** A list that takes additions until it is frozen. */
    static class ProtoArrayList<E> extends AbstractList<E> implements ProtoList<E> {
        private final ArrayList<E> items;
        private boolean modifiable;

        ProtoArrayList(Collection<? extends E> items, boolean modifiable) {
            // Copies the elements into a list of its own, so later changes to the source do not
            // show here.
            this.items = new ArrayList<>(items);
            this.modifiable = modifiable;
        }

        @Override
        public E get(int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public void add(int index, E element) {
            // AbstractList.add(E) calls this with index size(), so appends are checked too; set
            // and remove come from AbstractList and always throw UnsupportedOperationException.
            if (!modifiable) {
                throw new UnsupportedOperationException();
            }
            items.add(index, element);
            modCount++;
        }

        @Override
        public boolean isModifiable() {
            return modifiable;
        }

        @Override
        public void makeImmutable() {
            modifiable = false;
        }
    }

    static final class IntArrayList extends ProtoArrayList<Integer> implements IntList {
        IntArrayList() {
            super(List.of(), false);
        }
    }
}
