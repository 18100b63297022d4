package c.i.a.c.f.i;

// Schema for map fields.
interface kg {
}
