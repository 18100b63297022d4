/*
 * Declares an empty public marker interface with no methods.
 */
package app.codec.proto;

public interface MessageMarker {}
