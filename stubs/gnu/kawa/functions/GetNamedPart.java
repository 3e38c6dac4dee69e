// Stand-in for Kawa's GetNamedPart (no registry serves this API): (object:name) gives the
// object's public method of that name as a procedure.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import gnu.mapping.Values;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
  /**
   * Applied to an object and a name, gives a procedure that calls the object's method of that
   * name taking as many arguments as it is given. A method that returns nothing gives Values.empty.
   */
  public static final Procedure getNamedPart = Procedure.of(part -> Procedure.of(given -> {
    Object target = part[0];
    Object[] args = given.clone();
    for (Method method : target.getClass().getMethods()) {
      // The first public method with that name and count is called, and numbers are converted only
      // to int; Kawa picks among overloads by argument types.
      if (method.getName().equals(part[1].toString()) && method.getParameterCount() == args.length) {
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
          if (types[i] == int.class && args[i] instanceof Number) {
            args[i] = ((Number) args[i]).intValue();
          }
        }
        try {
          Object result = method.invoke(target, args);
          return method.getReturnType() == void.class ? Values.empty : result;
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      }
    }
    throw new NoSuchMethodException(target.getClass().getName() + "." + part[1] + " with " + args.length + " arguments");
  }));
}
