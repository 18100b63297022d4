/*
 * Declares an empty final class without fields or methods.
 */
package app.codec.proto;

final class OptionsPayload {}
