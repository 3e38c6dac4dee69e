// Stand-in for Kawa's Symbol (no registry serves this API): a name, compared by identity.
package gnu.mapping;

public abstract class Symbol {
  final String name;

  Symbol(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
