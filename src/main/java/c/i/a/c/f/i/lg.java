/*
 * Declares three accessors: an int from a, an ng from b, a boolean from c.
 */
package c.i.a.c.f.i;

// Message info: syntax, default instance and whether it uses the message-set wire format.
interface lg {
    int a();

    ng b();

    boolean c();
}
