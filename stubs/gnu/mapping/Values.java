// Stand-in for Kawa's Values (no registry serves this API): here only the empty result of a
// procedure that returns nothing.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values {
  /** No result at all. */
  public static final Values empty = new Values();

  private Values() {
  }

  /** Writes value to out; the empty result writes nothing. */
  public static void writeValues(Object value, Consumer out) {
    if (value != empty) {
      out.writeObject(value);
    }
  }
}
