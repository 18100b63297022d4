/*
 * Package-private contract of eight methods that take plain Object arguments and have no
 * implementation; wildcard generics leave the unknown-field and map return types open.
 */
package app.codec.proto;

import java.util.Map;

interface MessageSchema {
    int computeSize(int tag, Object object, Object object2);
    boolean isInitialized(Object object);
    UnknownFieldSchema<?, ?> getUnknownFields(Object object);
    Object merge(Object object, Object object2);
    Map<?, ?> getMap(Object object);
    Map<?, ?> getMapEntries(Object object);
    Object toImmutable(Object object);
    Object create(Object object);
}
