/*
 * Routes calls made through the form's ModuleMethod objects to the applications instance held in
 * owner. Each applyN switches on the method's selector, casts raw arguments where the target needs
 * a specific type, calls the matching form method, and turns void results into Values.empty and
 * boolean results into Boolean constants. Each matchN is the paired step that, for the same
 * selector, stores the arguments in the CallContext, sets proc and pc and returns 0, or returns a
 * nonzero code when an argument check fails. Selectors not listed fall through to ModuleBody, and
 * the numbering is fixed by the applications constructor.
 */
package valvadex.ai_njodesir.nd_innov_new;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class applications$frame extends ModuleBody
{
  /**
   * Set by the applications constructor right after it creates this frame. Every case that calls
   * an instance method dereferences it, so a frame used before that assignment fails with a
   * NullPointerException. The static-body selectors in apply0 do not touch it.
   */
  applications owner;

  @Override
  public Object apply4(ModuleMethod moduleMethod, Object object, Object object2, Object object3, Object object4) throws Throwable
  {
    // Selector 9 is add-to-components and 14 is dispatchEvent, the only selectors this frame
    // handles with four arguments.
    switch (moduleMethod.selector)
    {
      case 9:
        // addToComponents takes plain Objects, so the arguments pass through without casts and the
        // call yields no value.
        this.owner.addToComponents(object, object2, object3, object4);
        return Values.empty;
      case 14:
        {
          Component component;
          // Each cast is wrapped so a ClassCastException becomes a WrongType naming the
          // Scheme-level procedure and the 1-based position of the bad argument, here 1. The same
          // pattern repeats for positions 2 to 4.
          try {
            component = (Component) object;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "dispatchEvent", 1, object);
          }
          String componentName;
          try {
            componentName = (String) object2;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "dispatchEvent", 2, object2);
          }
          String eventName;
          try {
            eventName = (String) object3;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "dispatchEvent", 3, object3);
          }
          Object[] args;
          try {
            args = (Object[]) object4;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "dispatchEvent", 4, object4);
          }
          // The primitive boolean from dispatchEvent is boxed as Boolean.TRUE or Boolean.FALSE so
          // it can be returned as an Object.
          return this.owner.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
        }
      default:
        // Any other selector, including one registered with a different argument count, is left to
        // ModuleBody's handling.
        return super.apply4(moduleMethod, object, object2, object3, object4);
    }
  }

  @Override
  public int match4(ModuleMethod moduleMethod, Object object, Object object2, Object object3, Object object4, CallContext callContext)
  {
    // Mirrors apply4: for a recognized selector it saves the four arguments into value1 to value4
    // of the CallContext and records this method as proc, where the apply step can read them back.
    switch (moduleMethod.selector)
    {
      case 9:
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.value3 = object3;
        callContext.value4 = object4;
        callContext.proc = moduleMethod;
        // pc holds the number of value slots filled, 4 here; match2, match1 and match0 set it to
        // 2, 1 and 0 in the same way.
        callContext.pc = 4;
        break;
      case 14:
        if (!(object instanceof applications))
          return -786431;
        callContext.value1 = object;
        if (!(object2 instanceof Component))
          return -786430;
        callContext.value2 = object2;
        if (!(object3 instanceof String))
          return -786429;
        callContext.value3 = object3;
        if (!(object4 instanceof String))
          return -786428;
        callContext.value4 = object4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        break;
      default:
        return super.match4(moduleMethod, object, object2, object3, object4, callContext);
    }
    // Zero reports a successful match once the switch has filled the context.
    return 0;
  }

  @Override
  public Object apply2(ModuleMethod moduleMethod, Object object, Object object2) throws Throwable
  {
    // Two-argument calls: the environment operations cast their first argument to Symbol, while
    // add-to-events, add-to-global-vars and lookup-handler take raw Objects.
    switch (moduleMethod.selector)
    {
      case 3:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "add-to-form-environment", 1, object);
          }
          this.owner.addToFormEnvironment(symbol, object2);
          return Values.empty;
        }
      case 4:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "lookup-in-form-environment", 1, object);
          }
          // With two arguments, lookup-in-form-environment uses the second as the value returned
          // when the symbol is unbound. Selector 4 also appears in apply1 for the one-argument
          // form.
          return this.owner.lookupInFormEnvironment(symbol, object2);
        }
      case 7:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "add-to-global-var-environment", 1, object);
          }
          this.owner.addToGlobalVarEnvironment(symbol, object2);
          return Values.empty;
        }
      case 8:
        this.owner.addToEvents(object, object2);
        return Values.empty;
      case 10:
        this.owner.addToGlobalVars(object, object2);
        return Values.empty;
      case 15:
        // Returns whatever lookupHandler finds in the form environment, which is Boolean.FALSE
        // when no handler is bound under the built event name.
        return this.owner.lookupHandler(object, object2);
      default:
        return super.apply2(moduleMethod, object, object2);
    }
  }

  @Override
  public int match2(ModuleMethod moduleMethod, Object object, Object object2, CallContext callContext)
  {
    switch (moduleMethod.selector)
    {
      case 3:
        // Only the three Symbol-typed selectors check their first argument here, matching the
        // casts in apply2; the other selectors accept any values.
        if (!(object instanceof Symbol))
          return -786431;
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        break;
      case 4:
        if (!(object instanceof Symbol))
          return -786431;
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        break;
      case 7:
        if (!(object instanceof Symbol))
          return -786431;
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        break;
      case 8:
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        break;
      case 10:
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        break;
      case 15:
        callContext.value1 = object;
        callContext.value2 = object2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        break;
      default:
        return super.match2(moduleMethod, object, object2, callContext);
    }
    return 0;
  }

  @Override
  public Object apply1(ModuleMethod moduleMethod, Object object) throws Throwable
  {
    switch (moduleMethod.selector)
    {
      case 1:
        {
          Bundle bundle;
          try {
            bundle = (Bundle) object;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "onCreate", 1, object);
          }
          // Hands the Bundle on to the form's onCreate, which sets classic mode before calling the
          // superclass.
          this.owner.onCreate(bundle);
          return Values.empty;
        }
      case 2:
        this.owner.androidLogForm(object);
        return Values.empty;
      case 4:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "lookup-in-form-environment", 1, object);
          }
          // The one-argument lookup returns Boolean.FALSE for an unbound symbol.
          return this.owner.lookupInFormEnvironment(symbol);
        }
      case 6:
        {
          Symbol symbol;
          try {
            symbol = (Symbol) object;
          } catch (ClassCastException cce) {
            throw new WrongType(cce, "is-bound-in-form-environment", 1, object);
          }
          // Answers whether the symbol has any binding in the form environment, boxed as a Boolean
          // constant.
          return this.owner.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
      case 11:
        // Queues a thunk, promise or value that $define forces after the globals are created.
        this.owner.addToFormDoAfterCreation(object);
        return Values.empty;
      case 12:
        this.owner.sendError(object);
        return Values.empty;
      case 13:
        this.owner.processException(object);
        return Values.empty;
      default:
        return super.apply1(moduleMethod, object);
    }
  }

  @Override
  public int match1(ModuleMethod moduleMethod, Object object, CallContext callContext)
  {
    switch (moduleMethod.selector)
    {
      case 1:
        if (!(object instanceof applications))
          return -786431;
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        break;
      case 2:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        break;
      case 4:
        if (!(object instanceof Symbol))
          return -786431;
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        break;
      case 6:
        if (!(object instanceof Symbol))
          return -786431;
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        break;
      case 11:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        break;
      case 12:
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        break;
      case 13:
        if (!(object instanceof applications))
          return -786431;
        callContext.value1 = object;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        break;
      default:
        return super.match1(moduleMethod, object, callContext);
    }
    return 0;
  }

  @Override
  public Object apply0(ModuleMethod moduleMethod) throws Throwable
  {
    // Zero-argument procedures: the thunks stored in component descriptors, globals and promises,
    // plus $define and the Button1 click handler.
    switch (moduleMethod.selector)
    {
      case 16:
        // Selectors 16, 18, 19 and 20 run static bodies and never read owner.
        return applications.nullThunkBody();
      case 17:
        // Runs the whole form setup in the owner and returns Values.empty, because $define itself
        // returns nothing.
        this.owner.$define();
        return Values.empty;
      case 18:
        return applications.formPropertiesBody();
      case 19:
        return applications.button1PropertiesReplBody();
      case 20:
        return applications.button1PropertiesBody();
      case 21:
        // The click handler's result, from the WebViewer method call, is returned as is.
        return this.owner.Button1$Click();
      default:
        return super.apply0(moduleMethod);
    }
  }

  @Override
  public int match0(ModuleMethod moduleMethod, CallContext callContext)
  {
    // With no arguments there is nothing to check or store, so every recognized selector just
    // records proc and a pc of 0.
    switch (moduleMethod.selector)
    {
      case 16:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 17:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 18:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 19:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 20:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      case 21:
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        break;
      default:
        return super.match0(moduleMethod, callContext);
    }
    return 0;
  }
}
