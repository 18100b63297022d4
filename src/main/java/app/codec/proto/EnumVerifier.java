/*
 * It has one abstract method, so the verifier classes here implement it as lambdas.
 */
package app.codec.proto;

/** Tells whether a number names a constant of an enum. */
public interface EnumVerifier {
    boolean isSupported(int number);
}
