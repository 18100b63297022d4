package c.i.a.c.f.i;

// A message.
public interface ng {
}
