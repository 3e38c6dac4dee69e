// Stand-in for Kawa's ModuleInfo (no registry serves this API): the registry of module instances.
package gnu.expr;

public class ModuleInfo {
  /** Nothing here looks a module instance up by its class, so there is nothing to record. */
  public static void register(Object instance) {
  }
}
