/*
 * Declares an empty final class; nothing in it runs.
 */
package app.codec.proto;

final class LandmarkTypeMap {}
