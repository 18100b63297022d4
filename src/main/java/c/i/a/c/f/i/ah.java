package c.i.a.c.f.i;

// Parser of a message type.
public interface ah<T> {
}
