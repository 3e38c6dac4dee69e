// Stand-in for Kawa's kawa.lib.lists (no registry serves this API): Scheme's list procedures.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists {
  public static final Procedure car = nth(0);
  public static final Procedure cadr = nth(1);
  public static final Procedure caddr = nth(2);
  public static final Procedure cadddr = nth(3);
  public static final Procedure cdr = Procedure.of(args -> ((Pair) args[0]).getCdr());

  /** The procedure that takes element n of a list. */
  private static Procedure nth(int n) {
    return Procedure.of(args -> {
      Object list = args[0];
      for (int i = 0; i < n; i++) {
        list = ((Pair) list).getCdr();
      }
      return ((Pair) list).getCar();
    });
  }

  public static Pair cons(Object car, Object cdr) {
    return Pair.make(car, cdr);
  }

  /** A new list of the elements of list, last first. */
  public static LList reverse(LList list) {
    LList reversed = LList.Empty;
    for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
      reversed = Pair.make(((Pair) rest).getCar(), reversed);
    }
    return reversed;
  }
}
