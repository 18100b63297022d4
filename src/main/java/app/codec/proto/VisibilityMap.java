/*
 * Declares an empty final class without state or behavior.
 */
package app.codec.proto;

final class VisibilityMap {}
