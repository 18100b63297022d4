package app.codec.proto;

interface SchemaProvider {
    <T> Schema<T> schemaFor(Class<T> messageType);
}
