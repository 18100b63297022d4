/*
 * Declares interface ValueSpec, which nests an enum ValueFormat with no constants.
 */
package app.codec.proto;

interface ValueSpec {
    enum ValueFormat {}
}
