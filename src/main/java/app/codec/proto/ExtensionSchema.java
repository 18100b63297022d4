/*
 * Declares what a concrete extension handler must supply: writing and sizing one extension entry,
 * finding a container message's extension set, looking up an extension by number in a registry,
 * and sealing a container.
 */
package app.codec.proto;

import java.io.IOException;
import java.util.Map;

abstract class ExtensionSchema<T extends FieldInfo> {
    abstract void serializeEntry(
            Writer writer, Map.Entry<?, ?> extension) throws IOException;

    abstract int entrySize(Map.Entry<?, ?> extension);

    abstract ExtensionSet<T> findExtension(Object containerMessage);

    abstract Object findByNumber(ExtensionRegistry registry, ProtoMessage defaultInstance, int number);

    abstract boolean hasExtensions(ProtoMessage message);

    abstract ExtensionSet<T> findExtensionSet(Object containerMessage);

    abstract void seal(Object containerMessage);
}
