/*
 * A one-method interface: implementers return their int number from getNumber.
 */
package c.i.a.c.f.i;

// Enum value with a wire number.
public interface hf {
    int getNumber();
}
