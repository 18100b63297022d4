package c.i.a.c.f.i;

// Map from numbers to the values of an enum.
interface gf<T> {
}
