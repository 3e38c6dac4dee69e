// Stand-in for Kawa's Procedure (no registry serves this API): a callable with apply0..4 and applyN.
package gnu.mapping;

public abstract class Procedure {

  /** The body of a procedure made with {@link #of}. */
  public interface Body {
    Object apply(Object[] args) throws Throwable;
  }

  public static Procedure of(Body body) {
    return new Procedure() {
      @Override
      public Object applyN(Object... args) throws Throwable {
        return body.apply(args);
      }
    };
  }

  public abstract Object applyN(Object... args) throws Throwable;

  public Object apply0() throws Throwable {
    return applyN();
  }

  public Object apply1(Object arg1) throws Throwable {
    return applyN(arg1);
  }

  public Object apply2(Object arg1, Object arg2) throws Throwable {
    return applyN(arg1, arg2);
  }

  public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable {
    return applyN(arg1, arg2, arg3);
  }

  public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    return applyN(arg1, arg2, arg3, arg4);
  }
}
