/*
 * Declares an empty final class without any members.
 */
package app.codec.proto;

final class RotationMap {}
