/*
 * Builds the full set of a_2 instances in one fixed order, and each call creates a new list of new
 * objects, so no instance is shared between calls. The list order is exactly the order of the add
 * calls below, and that is the order any caller iterating the result sees.
 */
package com.brivaza.angel;

import c.h.a.a.a.a_2;

import java.util.ArrayList;

public final class AnalyzerRegistry {

    public static ArrayList<a_2> createAll() {
        ArrayList<a_2> list = new ArrayList<>();

        list.add(new c.h.a.a.a.f.d_2());
        list.add(new c.h.a.a.a.f.c_2());
        list.add(new c.h.a.a.a.f.a_2());
        list.add(new c.h.a.a.a.f.b_2());
        list.add(new c.h.a.a.a.f.e_2());
        list.add(new c.h.a.a.a.f.f_2());
        list.add(new c.h.a.a.a.f.g_2());

        list.add(new c.h.a.a.a.g.a_2());
        list.add(new c.h.a.a.a.g.d_2());
        list.add(new c.h.a.a.a.g.e_2());

        list.add(new c.h.a.a.a.g.b_2());
        list.add(new c.h.a.a.a.g.f_2());

        list.add(new c.h.a.a.a.h.c_2());
        list.add(new c.h.a.a.a.h.b_2());
        list.add(new c.h.a.a.a.h.d_2());

        // The same e_2 class is added four times, each bound to a different b_2 constant, so the
        // list holds four separate e_2 objects.
        list.add(new c.h.a.a.a.h.e_2(c.h.a.a.b.b_2.LONG_TERM_BANK_1));
        list.add(new c.h.a.a.a.h.e_2(c.h.a.a.b.b_2.LONG_TERM_BANK_2));
        list.add(new c.h.a.a.a.h.e_2(c.h.a.a.b.b_2.SHORT_TERM_BANK_1));
        list.add(new c.h.a.a.a.h.e_2(c.h.a.a.b.b_2.SHORT_TERM_BANK_2));
        list.add(new c.h.a.a.a.h.a_2());
        list.add(new c.h.a.a.a.h.f_2());

        list.add(new c.h.a.a.a.g.c_2());

        list.add(new c.h.a.a.a.i.a_2());
        list.add(new c.h.a.a.a.i.b_2());
        list.add(new c.h.a.a.a.i.c_2());
        list.add(new c.h.a.a.a.i.d_2());

        list.add(new c.h.a.a.a.k.a_2());

        list.add(new c.h.a.a.a.k.b_2());

        list.add(new c.h.a.a.a.k.c_2());

        list.add(new c.h.a.a.a.d_2());

        return list;
    }

}
