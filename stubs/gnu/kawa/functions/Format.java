// Stand-in for Kawa's Format (no registry serves this API): format strings with ~A directives.
package gnu.kawa.functions;

public class Format {
  /** Replaces each ~A in format by the next argument, displayed. */
  public static String formatToString(int column, String format, Object... args) {
    StringBuilder out = new StringBuilder();
    int next = 0;
    for (int i = 0; i < format.length(); i++) {
      // Only ~A here; Kawa also takes ~a, ~S, ~%.
      if (format.startsWith("~A", i)) {
        out.append(args[next++]);
        i++;
      } else {
        out.append(format.charAt(i));
      }
    }
    return out.toString();
  }
}
