/*
 * Declares an enum with no constants, so it has no values.
 */
package app.codec.proto;

enum FieldType {}
