/*
 * Implementers report an int number for themselves through getNumber.
 */
package app.codec.proto;

public interface NumberedEnum {
    int getNumber();
}
