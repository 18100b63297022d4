/*
 * Looks up the MessageSchema for a given message class.
 */
package app.codec.proto;

interface SchemaProvider {
    <T> MessageSchema schemaFor(Class<T> messageType);
}
