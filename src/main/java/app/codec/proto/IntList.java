/*
 * ProtoList specialised to Integer elements; RecordMessage stores its ids in one.
 */
package app.codec.proto;

public interface IntList extends ProtoList<Integer> {
}
