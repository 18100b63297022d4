/*
 * An empty generic interface; DefaultParser implements it for a message type.
 */
package app.codec.proto;

public interface Parser<M> {}
