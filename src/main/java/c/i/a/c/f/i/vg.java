package c.i.a.c.f.i;

// Schema that makes new message instances.
interface vg {
}
