// Stands in for the play services completion listener: a(task) once the task has ended.
package c.i.a.c.k;

public interface e_2<T> {
    void a(k_2<T> task);
}
