/*
 * Read-only view of one field's number, type and required flag.
 */
package app.codec.proto;

interface FieldInfo {
    int getNumber();

    FieldType getType();

    boolean isRequired();
}
