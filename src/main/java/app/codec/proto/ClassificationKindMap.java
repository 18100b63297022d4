/*
 * Declares an empty final class that carries no members at all.
 */
package app.codec.proto;

final class ClassificationKindMap {}
