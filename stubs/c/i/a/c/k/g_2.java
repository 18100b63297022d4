// Stands in for the play services success listener: a(result).
package c.i.a.c.k;

public interface g_2<T> {
    void a(T result);
}
