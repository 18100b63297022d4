/*
 * Accepts a number only if IndexParams.Algorithm.forNumber returns a constant.
 */
package app.codec.proto;

final class AlgorithmVerifier {
    static final EnumVerifier INSTANCE = number -> IndexParams.Algorithm.forNumber(number) != null;
}
