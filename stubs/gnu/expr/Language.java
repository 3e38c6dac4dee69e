// Stand-in for Kawa's Language (no registry serves this API): the language code runs in.
package gnu.expr;

public abstract class Language {
  private static volatile Language current;

  public static void setDefaults(Language language) {
    current = language;
  }
}
