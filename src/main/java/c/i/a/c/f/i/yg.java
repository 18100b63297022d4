package c.i.a.c.f.i;

// New-instance schema of the lite runtime.
final class yg implements vg {
}
