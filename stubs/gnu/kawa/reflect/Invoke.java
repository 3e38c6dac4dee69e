// Stand-in for Kawa's Invoke (no registry serves this API): make builds an object of a named class.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.util.Arrays;

public class Invoke {
  /** Applied to a class name and arguments, calls the class's public constructor taking them. */
  public static final Procedure make = Procedure.of(args -> {
    Class<?> type = Class.forName(args[0].toString());
    Object[] constructorArgs = Arrays.copyOfRange(args, 1, args.length);
    for (Constructor<?> constructor : type.getConstructors()) {
      // The first constructor with that count wins; Kawa chooses among overloads by argument
      // types.
      if (constructor.getParameterCount() == constructorArgs.length) {
        return constructor.newInstance(constructorArgs);
      }
    }
    throw new NoSuchMethodException(type.getName() + " has no constructor for " + constructorArgs.length + " arguments");
  });
}
