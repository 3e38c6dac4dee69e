/*
 * Defines one App Inventor screen with a button and a web viewer, where clicking the button loads
 * a page in the viewer. run describes the screen: in a compiled form it queues components, event
 * registrations and property thunks in list fields, while in the REPL it applies them at once
 * through the runtime. $define calls run and then replays the lists in a fixed order: register
 * events, create globals, force deferred work, construct every component, set each one's
 * properties, then initialize each. Components and handlers are bound by symbol in the form
 * environment, where dispatchEvent finds them, and applications$frame routes Scheme calls to these
 * methods.
 */
package valvadex.ai_njodesir.nd_innov_new;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * The class is its own Runnable: $define calls run() to fill the list fields and environments that
 * it then consumes.
 */
public class applications extends Form implements Runnable {

  /**
   * Static handle on the current screen. run clears it to null, and $define sets it to this after
   * run and binds the same object under applicationsSymbol.
   */
  public static applications applications;

  /**
   * Thunk returning null, used as the initializer of the null-value global. Like the other thunk
   * fields it is static and reassigned by each constructor call.
   */
  static ModuleMethod nullThunk = null;

  // Separate form properties thunk, used by compiled forms
  static ModuleMethod formPropertiesThunk = null;

  // Separate properties thunks, used by repl and compiled forms
  static ModuleMethod button1PropertiesReplThunk = null;

  /**
   * Property thunk queued with Button1 in compiled forms and applied after all components exist.
   */
  static ModuleMethod button1PropertiesThunk = null;

  /**
   * Interned symbols and constant strings built once in the static block below. Some label the
   * ModuleMethods in the constructor; the rest name components, properties, property types and the
   * form itself for runtime calls.
   */
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final FString webViewerClassNameDeferred;
  static final FString webViewerClassName;
  static final SimpleSymbol clickSymbol;
  static final SimpleSymbol button1ClickSymbol;
  static final SimpleSymbol textSymbol;
  static final PairWithPosition goToUrlArgumentTypes;
  static final SimpleSymbol goToUrlSymbol;
  static final SimpleSymbol webViewer1Symbol;
  static final FString buttonClassNameDeferred;
  static final IntNum widthValue;
  static final SimpleSymbol widthSymbol;
  static final SimpleSymbol textPropertySymbol;
  static final SimpleSymbol booleanSymbol;
  static final SimpleSymbol fontBoldSymbol;
  static final SimpleSymbol numberSymbol;
  static final IntNum backgroundColorValue;
  static final SimpleSymbol backgroundColorSymbol;
  static final SimpleSymbol button1Symbol;
  static final FString buttonClassName;
  static final SimpleSymbol titleSymbol;
  static final SimpleSymbol sizingSymbol;
  static final SimpleSymbol appNameSymbol;
  static final SimpleSymbol nullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol applicationsSymbol;

  static {
    // Any failure while building the constants is rethrown unwrapped, so the class fails to
    // initialize rather than leaving these final fields unset.
    try {
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      webViewerClassNameDeferred = new FString("com.google.appinventor.components.runtime.WebViewer");
      webViewerClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      clickSymbol = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      button1ClickSymbol = (SimpleSymbol) new SimpleSymbol("Button1$Click").readResolve();
      textSymbol = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      // One-element list holding textSymbol, the type list for GoToUrl's single string argument.
      // The path and number passed with it only record a source position.
      goToUrlArgumentTypes = PairWithPosition.make(textSymbol, LList.Empty, "/tmp/1554655803650_0.043509969545376226-0/youngandroidproject/../src/valvadex/ai_appuser/sample_app_new/applications.yail", 118903);
      goToUrlSymbol = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
      webViewer1Symbol = (SimpleSymbol) new SimpleSymbol("WebViewer1").readResolve();
      buttonClassNameDeferred = new FString("com.google.appinventor.components.runtime.Button");
      // Width value for Button1, coerced as a number when its properties are set.
      widthValue = IntNum.make(-2);
      widthSymbol = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      textPropertySymbol = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      booleanSymbol = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      fontBoldSymbol = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      numberSymbol = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      // Two words, so the color 0xFFFF00FF is read as a positive number.
      backgroundColorValue = IntNum.make(new int[] {-65281, 0});
      backgroundColorSymbol = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      button1Symbol = (SimpleSymbol) new SimpleSymbol("Button1").readResolve();
      buttonClassName = new FString("com.google.appinventor.components.runtime.Button");
      titleSymbol = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      sizingSymbol = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
      appNameSymbol = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      nullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      applicationsSymbol = (SimpleSymbol) new SimpleSymbol("applications").readResolve();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Set to Boolean.FALSE by run; nothing else in this class reads it.
   */
  public Boolean $Stdebug$Mnform$St;

  /**
   * Component fields are filled by name through SlotSet in $define, so each component symbol such
   * as Button1 must equal a public field name here. run nulls them before queuing.
   */
  public Button Button1;

  public WebViewer WebViewer1;

  /**
   * Descriptors for components still to build, each a four-element list of container symbol, class
   * name, component symbol, and property thunk or Boolean.FALSE. The list is newest first because
   * addToComponents conses onto the front.
   */
  public LList components$Mnto$Mncreate;

  /**
   * Pairs of component symbol and event symbol, newest first; $define registers each one with
   * EventDispatcher.
   */
  public LList events$Mnto$Mnregister;

  /**
   * Thunks and promises that are forced after the form has been created.
   */
  public LList form$Mndo$Mnafter$Mncreation;

  /**
   * Maps symbols to this form, its components and its event handlers. It is null until run creates
   * it, which lookupInFormEnvironment tolerates, so run must come before any add or isBound call.
   */
  public Environment form$Mnenvironment;

  /**
   * The symbol naming this form.
   */
  public Symbol form$Mnname$Mnsymbol;

  /**
   * The global variable lexical environment.
   */
  public Environment global$Mnvar$Mnenvironment;

  /**
   * Lists of global name and value thunk, newest first; $define evaluates each thunk into
   * global$Mnvar$Mnenvironment.
   */
  public LList global$Mnvars$Mnto$Mncreate;

  /**
   * Each field wraps one selector of this form's applications$frame so Scheme code can call the
   * matching method. All of them are assigned in the constructor.
   */
  public final ModuleMethod onCreate;
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  public final ModuleMethod Button1$Click;

  @Override
  public void $define() {
    // Order matters throughout. run must fill the lists and environments before they are read, and
    // the form must be bound under its own symbol before components look up their container. Every
    // component must also exist before any property thunk runs, since those thunks name components
    // by symbol.
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // A failure in run is logged and shown through processException but does not stop $define,
        // which goes on with whatever run queued before failing.
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      // Binding the form under applicationsSymbol lets each component descriptor, whose container
      // field is that symbol, find this form as its container.
      applications = this;
      addToFormEnvironment(applicationsSymbol, applications);

      // Each entry is a (component . event) pair; null parts are passed as null strings rather
      // than throwing.
      for (Object list = events$Mnto$Mnregister; list != LList.Empty; list = ((Pair) list).getCdr()) {
        Object componentInfo = ((Pair) list).getCar();
        final Object componentName = lists.car.apply1(componentInfo);
        final Object eventName = lists.cdr.apply1(componentInfo);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
      }

      try {
        // Initialize the global vars in the correct order.
        addToGlobalVars(nullValueSymbol, nullThunk);
        // The list is newest first, so reversing restores registration order, and the null-value
        // entry added just above, consed last, therefore runs last. Each thunk is called with no
        // arguments, and its result is bound under the variable's symbol.
        for (Object list = lists.reverse(global$Mnvars$Mnto$Mncreate); list != LList.Empty; list = ((Pair) list).getCdr()) {
          Object globalVarInfo = ((Pair) list).getCar();
          Object globalName = lists.car.apply1(globalVarInfo);
          Object globalThunk = lists.cadr.apply1(globalVarInfo);
          addToGlobalVarEnvironment((Symbol) globalName, Scheme.applyToArgs.apply1(globalThunk));
        }

        // Deferred items are forced in the order they were queued. In a compiled form this
        // includes the promise over formPropertiesThunk, so the screen's AppName, Sizing and Title
        // are set before any component is built.
        for (Object list = lists.reverse(form$Mndo$Mnafter$Mncreation); list != LList.Empty; list = ((Pair) list).getCdr()) {
          misc.force(((Pair) list).getCar());
        }

        // Reversed once and reused for all three passes, so components are built, configured and
        // initialized in the order they were added.
        LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
        for (Object list = componentDescriptors; list != LList.Empty; list = ((Pair) list).getCdr()) {
          Object componentInfo = ((Pair) list).getCar();
          // Descriptor layout: car is the container symbol, cadr the class name, caddr the
          // component symbol and cadddr the property thunk, as addToComponents builds it.
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);

          // Get the container component.
          Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));

          // Construct the component.
          Object component = Invoke.make.apply2(componentType, componentContainer);

          // Set the form field to the component.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);

          // Add it to the set of form environment bindings.
          addToFormEnvironment((Symbol) componentName, component);
        }

        // Properties are set in a separate pass after every component has been constructed and
        // bound, so a thunk can refer to any component regardless of order.
        for (Object list = componentDescriptors; list != LList.Empty; list = ((Pair) list).getCdr()) {
          Object componentInfo = ((Pair) list).getCar();
          final Object initializeThunkOrFalse = lists.cadddr.apply1(componentInfo);
          // Initialize the component properties, if it has any.
          if (initializeThunkOrFalse != Boolean.FALSE) {
            // Boolean.FALSE marks a component with no property thunk, as WebViewer1 has; any other
            // value is called with no arguments.
            Scheme.applyToArgs.apply1(initializeThunkOrFalse);
          }
        }

        for (Object list = componentDescriptors; list != LList.Empty; list = ((Pair) list).getCdr()) {
          Object componentInfo = ((Pair) list).getCar();
          final Object componentName = lists.caddr.apply1(componentInfo);
          // The component is read back by name from the field that SlotSet wrote in the first
          // pass.
          final Object component = SlotGet.field.apply2(this, componentName);
          callInitialize(component);
        }
      } catch (YailRuntimeError e) {
        // Only YailRuntimeError is turned into an alert here; any other Throwable reaches the
        // outer catch and is rethrown unwrapped.
        processException(e);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void run() {
    // Swaps the thread's CallContext consumer for VoidConsumer so values written while building
    // the screen are discarded, then passes any failure and the saved consumer to
    // ModuleBody.runCleanup.
    CallContext context = CallContext.getInstance();
    Consumer saveConsumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try {
      run(context);
      failure = null;
    } catch (Throwable e) {
      failure = e;
    }
    ModuleBody.runCleanup(context, failure, saveConsumer);
  }

  public final void run(CallContext ctx) throws Throwable {
    Consumer result = ctx.consumer;
    runtime.$instance.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // Both environments are named from the form symbol, for example applications and
    // applications-global-vars.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(applicationsSymbol));
    FString formName = strings.stringAppend(misc.symbol$To$String(applicationsSymbol), "-global-vars");
    global$Mnvar$Mnenvironment = Environment.make(formName == null ? null : formName.toString());
    // Resets all per-screen state so the lists start empty before this run queues anything. The
    // static applications handle stays null until $define assigns it.
    applications = null;
    form$Mnname$Mnsymbol = applicationsSymbol;
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // The REPL flag chooses between deferring and applying. Compiled forms queue the form property
    // promise, the Button1 descriptor, the handler binding and the event pair for $define. The
    // REPL path sets properties, adds components and registers events at once through the runtime.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToFormDoAfterCreation(new Promise(formPropertiesThunk));
    } else {
      runtime.setAndCoerceProperty$Ex(applicationsSymbol, appNameSymbol, "sample_app", textSymbol);
      runtime.setAndCoerceProperty$Ex(applicationsSymbol, sizingSymbol, "Responsive", textSymbol);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(applicationsSymbol, titleSymbol, "applications", textSymbol), result);
    }
    Button1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // Queued with its compiled property thunk; in the REPL branch the separate REPL thunk goes
      // to addComponentWithinRepl instead.
      addToComponents(applicationsSymbol, buttonClassNameDeferred, button1Symbol, button1PropertiesThunk);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(applicationsSymbol, buttonClassName, button1Symbol, button1PropertiesReplThunk), result);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // The click handler is bound under button1ClickSymbol. dispatchEvent finds it only if the
      // name that EventDispatcher.makeFullEventName builds from Button1 and Click resolves to that
      // same symbol.
      addToFormEnvironment(button1ClickSymbol, Button1$Click);
    } else {
      runtime.addToCurrentFormEnvironment(button1ClickSymbol, Button1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      addToEvents(button1Symbol, clickSymbol);
    } else {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Button1", "Click");
    }
    WebViewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St == Boolean.FALSE) {
      // WebViewer1 has no properties to set, so its thunk slot holds Boolean.FALSE and the
      // property pass skips it.
      addToComponents(applicationsSymbol, webViewerClassNameDeferred, webViewer1Symbol, Boolean.FALSE);
    } else {
      Values.writeValues(runtime.addComponentWithinRepl(applicationsSymbol, webViewerClassName, webViewer1Symbol, Boolean.FALSE), result);
    }
    runtime.initRuntime();
  }

/**
 * Append symbols together.
 * @param symbols The symbols to append.
 * @return The concatenation of the given symbols.
 */
public static SimpleSymbol appendSymbols(Object[] symbols) throws Throwable {
  // Builds the name by converting each symbol to its string and consing it onto str_list, which
  // reverses the order. It then reverses in place to restore the order, string-appends all parts
  // and interns the result; for example, symbols foo and Bar give the symbol fooBar. A non-Symbol
  // element fails the cast.
  LList symbolList = LList.makeList(symbols, 0);
  LList str_list = LList.Empty;
  for (Object rest = symbolList; rest != LList.Empty; ) {
    Pair pair = (Pair) rest;
    rest = pair.getCdr();
    str_list = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), str_list);
  }
  return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(str_list)));
}

public Object lookupHandler(Object componentName, Object eventName) {
    // Null names stay null instead of throwing, and the one-argument lookup returns Boolean.FALSE
    // when no handler is bound under the built name.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));

}

@Override
  public boolean dispatchEvent(final Component componentObject, final String registeredComponentName, final String eventName, final Object[] args) {

  boolean processed = false;

  // An event applies only when the registered name is bound and its binding is the same object,
  // compared by reference, as the component that raised it. A bound name holding another object
  // yields false and stays registered.
  if (isBoundInFormEnvironment(misc.string$To$Symbol(registeredComponentName))) {
      // Component name is bound in the form environment, so the event applies.
      if (lookupInFormEnvironment(misc.string$To$Symbol(registeredComponentName)) == componentObject) {
          processed = true;
          // Look up the handler for this component/event and then apply
          // it to the args.
          final Object handler = lookupHandler(registeredComponentName, eventName);
          try {
              // The args array becomes a Scheme list and the handler is applied to it, so the
              // handler receives one parameter per array element.
              Scheme.apply.apply2(handler, LList.makeList(args, 0));
          } catch (PermissionException e) {
              e.printStackTrace();
              // Only the screen's own PermissionNeeded event goes to processException;
              // everything else is reported through PermissionDenied.
              if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
                  processException(e);
              } else {
                  PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
              }
              // A handler that raised a permission error counts as not processed.
              processed = false;
          } catch (Throwable e) {
              androidLogForm(e.getMessage());
              e.printStackTrace();
              // Any other failure is logged, shown through processException and reported as not
              // processed.
              processException(e);
              processed = false;
          }
      }
  } else {
      // Component name not bound in form environment, so we shouldn't be registered
      // to handle this event.
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
  }
  return processed;
}

  public void sendError(Object error) {
    // Forwards the error's string form to RetValManager; a null error is passed as null.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object ex) {
    try {
      // Gets the message by looking up the getMessage member on ex and calling it. It then raises
      // a runtime error alert with that message, the error type for a YailRuntimeError or Runtime
      // Error otherwise, and End Application. Any failure here is rethrown unwrapped.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

public void androidLogForm(Object message) {
    }

/**
 * Put the given object in the lexical environment for this form.
 * @param name The symbol under which the value will be bound.
 * @param value The object to bind to the symbol
 */
public void addToFormEnvironment(final Symbol name, final Object value)
{
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, value));
    form$Mnenvironment.put(name, value);
}
/**
 * Look up the binding for name in the form environment.
 * @param name The symbol to lookup.
 * @param dflt The object to return if no binding is found.
 * @return The object bound to symbol, or default if there is none.
 */
public Object lookupInFormEnvironment(final Symbol name, final Object dflt)
{
  // Returns dflt both before run has created the environment and when the name is unbound, so it
  // can be called at any point.
  return form$Mnenvironment != null && form$Mnenvironment.isBound(name) ? form$Mnenvironment.get(name) : dflt;
}

public boolean isBoundInFormEnvironment(Symbol name) {
  // Unlike the lookup, this assumes form$Mnenvironment exists, so it must be called after run has
  // created it.
  return form$Mnenvironment.isBound(name);
}

public void addToGlobalVarEnvironment(Symbol name, Object value) {
  androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, value));
  // Global variables live in their own environment, separate from the form environment that holds
  // components and handlers.
  global$Mnvar$Mnenvironment.put(name, value);
}

  public Object lookupInFormEnvironment(Symbol name) {
    // Uses Boolean.FALSE as the default, which callers such as lookupHandler get back for an
    // unbound name.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public void addToEvents(Object comp, Object event) {
    // Conses a (component . event) pair onto the front, so the list is newest first. Duplicates
    // are kept, and $define registers each one.
    events$Mnto$Mnregister = lists.cons(lists.cons(comp, event), events$Mnto$Mnregister);
  }

  public void addToComponents(Object container, Object type, Object componentName, Object init_thunk) {
    // Prepends a four-element descriptor in the layout that $define reads with car, cadr, caddr
    // and cadddr.
    components$Mnto$Mncreate = lists.cons(LList.list4(container, type, componentName, init_thunk), components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object get_value_thunk) {
    // Prepends a (name thunk) list; $define reverses the list so the thunks run in registration
    // order.
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, get_value_thunk), global$Mnvars$Mnto$Mncreate);
  }

  public void addToFormDoAfterCreation(Object thunk_or_promise_or_value) {
    // Prepends the item; $define reverses the list and forces each entry in the order it was
    // queued.
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk_or_promise_or_value, form$Mndo$Mnafter$Mncreation);
  }

  static Object formPropertiesBody() throws Throwable {
    // Body of formPropertiesThunk: sets AppName, Sizing and Title of the form, each coerced as
    // text. These are the same three settings that run applies directly in the REPL.
    runtime.setAndCoerceProperty$Ex(applicationsSymbol, appNameSymbol, "sample_app", textSymbol);
    runtime.setAndCoerceProperty$Ex(applicationsSymbol, sizingSymbol, "Responsive", textSymbol);
    return runtime.setAndCoerceProperty$Ex(applicationsSymbol, titleSymbol, "applications", textSymbol);
  }

  static Object button1PropertiesReplBody() throws Throwable {
    // Body of button1PropertiesReplThunk, identical to button1PropertiesBody; the REPL path hands
    // this one to addComponentWithinRepl.
    runtime.setAndCoerceProperty$Ex(button1Symbol, backgroundColorSymbol, backgroundColorValue, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button1Symbol, fontBoldSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(button1Symbol, textPropertySymbol, "Cliquez ici", textSymbol);
    return runtime.setAndCoerceProperty$Ex(button1Symbol, widthSymbol, widthValue, numberSymbol);
  }

  static Object button1PropertiesBody() throws Throwable {
    // Body of button1PropertiesThunk, applied in $define's property pass once Button1 exists:
    // background color and width as numbers, bold as a boolean, and text as text.
    runtime.setAndCoerceProperty$Ex(button1Symbol, backgroundColorSymbol, backgroundColorValue, numberSymbol);
    runtime.setAndCoerceProperty$Ex(button1Symbol, fontBoldSymbol, Boolean.TRUE, booleanSymbol);
    runtime.setAndCoerceProperty$Ex(button1Symbol, textPropertySymbol, "Cliquez ici", textSymbol);
    return runtime.setAndCoerceProperty$Ex(button1Symbol, widthSymbol, widthValue, numberSymbol);
  }

  public Object Button1$Click() throws Throwable {
    // Calls setThisForm before the component call, then calls GoToUrl on WebViewer1 with one
    // string argument and returns its result.
    runtime.setThisForm();
    // Open the page in WebViewer1.
    return runtime.callComponentMethod(webViewer1Symbol, goToUrlSymbol, LList.list1("https://www.company.example/nos-applications"), goToUrlArgumentTypes);
  }

  public applications() {
    // Registers this module, then creates one frame per instance and points its owner here before
    // any ModuleMethod can run.
    ModuleInfo.register(this);
    applications$frame frame = new applications$frame();
    frame.owner = this;
    // The selectors must match the cases in applications$frame.
    onCreate = new ModuleMethod(frame, 1, "onCreate", 4097);
    android$Mnlog$Mnform = new ModuleMethod(frame, 2, androidLogFormSymbol, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, addToFormEnvironmentSymbol, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, lookupInFormEnvironmentSymbol, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, isBoundInFormEnvironmentSymbol, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, addToGlobalVarEnvironmentSymbol, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 8, addToEventsSymbol, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 9, addToComponentsSymbol, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, addToGlobalVarsSymbol, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, addToFormDoAfterCreationSymbol, 4097);
    send$Mnerror = new ModuleMethod(frame, 12, sendErrorSymbol, 4097);
    process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 14, dispatchEventSymbol, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 15, lookupHandlerSymbol, 8194);
    // The thunk fields are static, so each new instance replaces them with ModuleMethods on its
    // own frame. Their bodies are static, so this only changes which frame serves them.
    nullThunk = new ModuleMethod(frame, 16, null, 0);
    nullThunk.setProperty("source-location", "/tmp/runtime2938651920405399498.scm:581");
    $define = new ModuleMethod(frame, 17, "$define", 0);
    formPropertiesThunk = new ModuleMethod(frame, 18, null, 0);
    button1PropertiesReplThunk = new ModuleMethod(frame, 19, null, 0);
    button1PropertiesThunk = new ModuleMethod(frame, 20, null, 0);
    Button1$Click = new ModuleMethod(frame, 21, button1ClickSymbol, 0);
  }

  static Object nullThunkBody() {
    // Value of the null-value global that $define creates.
    return null;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // Classic mode is set first so it is already in place when super.onCreate runs.
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(savedInstanceState);
  }

  // Rethrows any throwable without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased, so the cast checks nothing and the original throwable, checked or not,
    // propagates unchanged. The RuntimeException return type lets callers write throw rethrow(e)
    // so the compiler sees the path end.
    throw (T) thrown;
  }

}
