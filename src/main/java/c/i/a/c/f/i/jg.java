package c.i.a.c.f.i;

// Map field schema of the lite runtime.
final class jg implements kg {
}
