// Stand-in for the OBD-II library's fuel trim enum (short name b_2): the long- and short-term trim
// of bank 1 and bank 2.
package c.h.a.a.b;

public enum b_2 {
  LONG_TERM_BANK_1, LONG_TERM_BANK_2, SHORT_TERM_BANK_1, SHORT_TERM_BANK_2
}
