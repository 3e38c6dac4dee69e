// Stand-in for Kawa's Consumer (no registry serves this API): takes the values a procedure writes.
package gnu.lists;

public interface Consumer {
  void writeObject(Object value);
}
