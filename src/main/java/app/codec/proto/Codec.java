/*
 * Declares interface Codec, which nests an enum Kind with no constants.
 */
package app.codec.proto;

interface Codec {
    enum Kind {}
}
