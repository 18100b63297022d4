// Stands in for the play services failure listener: a(exception).
package c.i.a.c.k;

public interface f_2 {
    void a(Exception e);
}
