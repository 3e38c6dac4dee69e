/*
 * Drives the applications screen under Robolectric. Each test gets a fresh activity from
 * openScreen and acts on it through Button1 clicks, EventDispatcher, the runtime's property
 * setters or the screen's Scheme procedures. Results are read from the WebView shadow's last
 * loaded URL, the latest dialog and the form environment. Handlers are swapped by binding symbols
 * such as Button1$Click in the form environment before a click. A handler's error surfaces as an
 * alert whose one button finishes the activity; alertShown reads that alert and presses its
 * button.
 */
package valvadex.ai_njodesir.nd_innov_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.youngandroid.runtime;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import kawa.lib.misc;
import kawa.standard.Scheme;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest {
  private static final String PAGE = "https://www.company.example/nos-applications";

  private applications screen;

  @Before
  public void openScreen() {
    // setup() runs create, start and resume, so Form.onCreate has built the layout and run $define
    // before any test body.
    screen = Robolectric.buildActivity(applications.class).setup().get();
  }

  @After
  public void resetRuntime() {
    // Only these two runtime statics are reset; EventDispatcher's registry and
    // RetValManager.sentErrors keep whatever earlier tests added, which is why sentErrors is read
    // from its end.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    runtime.$Stthis$Mnform$St = null;
  }

  private static SimpleSymbol symbol(String name) {
    return misc.string$To$Symbol(name);
  }

  private static String loaded(WebView view) {
    return shadowOf(view).getLastLoadedUrl();
  }

  private static void assertButton(Object component) {
    Button button = (Button) component;
    assertEquals("Cliquez ici", button.getText().toString());
    assertSame(Typeface.DEFAULT_BOLD, button.getTypeface());
    // setBackgroundColor installs a ColorDrawable, so the cast holds once BackgroundColor has run.
    assertEquals(0xFFFF00FF, ((ColorDrawable) button.getBackground()).getColor());
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, button.getLayoutParams().width);
  }

  /** The alert on screen: its title and message, then its one button is pressed. */
  private String alertShown() {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    String shown = shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // Android's AlertDialog posts the button's listener as a Handler message; idling the main
    // looper runs it, so activity.finish() has happened by the time this returns.
    shadowOf(Looper.getMainLooper()).idle();
    return shown;
  }

  private void onClick(Procedure handler) {
    screen.addToFormEnvironment(symbol("Button1$Click"), handler);
    screen.Button1.performClick();
  }

  @Test
  public void screenOpens() {
    assertEquals("valvadex.ai_njodesir.nd_innov_new", screen.getPackageName());
    assertEquals("applications", screen.getTitle().toString());
    assertSame(screen, applications.applications);
    assertButton(screen.Button1);
    assertTrue(screen.WebViewer1 instanceof WebView);
    assertSame(screen.Button1.getParent(), screen.WebViewer1.getParent());
  }

  @Test
  public void tapOpensPage() {
    screen.Button1.performClick();
    assertEquals(PAGE, loaded(screen.WebViewer1));
    screen.WebViewer1.loadUrl("about:blank");
    assertTrue(EventDispatcher.dispatchEvent(screen.Button1, "Click"));
    assertEquals(PAGE, loaded(screen.WebViewer1));
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void handlerErrorReachesUser() {
    onClick(Procedure.of(args -> {
      throw new IllegalStateException("boom");
    }));
    assertEquals("Runtime Error: boom", alertShown());
    assertTrue(screen.isFinishing());
  }

  @Test
  public void errorBranches() throws Throwable {
    onClick(Procedure.of(args -> {
      throw new YailRuntimeError("no such list item", "Invalid Input");
    }));
    assertEquals("Invalid Input: no such list item", alertShown());

    onClick(Procedure.of(args -> {
      throw new PermissionException("android.permission.CAMERA");
    }));
    // The PermissionException from the Click handler goes to Form.PermissionDenied with Click as
    // the function name; with no PermissionDenied handler registered, it shows the denial alert.
    assertEquals("Permission Denied: Permission android.permission.CAMERA was denied for Click", alertShown());

    ArrayList<Object> denied = new ArrayList<>();
    EventDispatcher.registerEventForDelegation(screen, "applications", "PermissionDenied");
    screen.addToFormEnvironment(symbol("applications$PermissionDenied"), Procedure.of(args -> denied.add(args)));
    ShadowDialog.reset();
    // Button1$Click is still the handler bound at the last onClick, so this click throws the same
    // PermissionException.
    screen.Button1.performClick();
    assertNull(ShadowDialog.getLatestDialog());
    // Each call records its argument array: the component, the function name and the permission,
    // in that order.
    assertSame(screen.Button1, ((Object[]) denied.get(0))[0]);
    assertEquals("android.permission.CAMERA", ((Object[]) denied.get(0))[2]);

    // The screen's own PermissionNeeded event goes to processException instead.
    EventDispatcher.registerEventForDelegation(screen, "applications", "PermissionNeeded");
    screen.addToFormEnvironment(symbol("applications$PermissionNeeded"), Procedure.of(args -> {
      throw new PermissionException("android.permission.CAMERA");
    }));
    assertFalse(EventDispatcher.dispatchEvent(screen, "PermissionNeeded"));
    // The alert shows PermissionException's own message under the generic title, not the denial
    // text.
    assertEquals("Runtime Error: Permission android.permission.CAMERA is needed", alertShown());

    // The active form is the one created last, this screen, so the runtime can find Button1 in its
    // environment.
    runtime.setThisForm();
    YailRuntimeError notANumber = assertThrows(YailRuntimeError.class, () ->
        runtime.setAndCoerceProperty$Ex(symbol("Button1"), symbol("Width"), "wide", symbol("number")));
    assertEquals("Invalid Input", notANumber.getErrorType());
    assertThrows(YailRuntimeError.class, () ->
        runtime.setAndCoerceProperty$Ex(symbol("Button1"), symbol("FontBold"), "yes", symbol("boolean")));
    // "-1" becomes the double -1.0, GetNamedPart narrows it to the int -1 for Width(int), and
    // Width maps -1 to WRAP_CONTENT.
    runtime.setAndCoerceProperty$Ex(symbol("Button1"), symbol("Width"), "-1", symbol("number"));
    assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, screen.Button1.getLayoutParams().width);
  }

  @Test
  public void strayEventsAreDropped() {
    // Every Click is now also offered to the screen under the name Ghost; the page still loads
    // because the Button1 target still handles the click.
    EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
    screen.Button1.performClick();
    assertEquals(PAGE, loaded(screen.WebViewer1));

    ArrayList<Object> ghostClicks = new ArrayList<>();
    // Binding Ghost to Button1 and defining a Ghost$Click procedure still does not make the screen
    // run that procedure.
    screen.addToFormEnvironment(symbol("Ghost"), screen.Button1);
    screen.addToFormEnvironment(symbol("Ghost$Click"), Procedure.of(args -> ghostClicks.add(args)));
    screen.Button1.performClick();
    assertTrue(ghostClicks.isEmpty());
  }

  @Test
  public void liveModeAddsToCurrentForm() throws Throwable {
    // Live mode, with this screen as the current form, makes a module run add its components to
    // that form rather than build its own screen.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    runtime.$Stthis$Mnform$St = screen;
    CallContext ctx = CallContext.getInstance();
    ArrayList<Object> written = new ArrayList<>();
    ctx.consumer = written::add;
    new applications().run(ctx);

    Object button = screen.lookupInFormEnvironment(symbol("Button1"));
    WebViewer webViewer = (WebViewer) screen.lookupInFormEnvironment(symbol("WebViewer1"));
    assertNotSame(screen.Button1, button);
    assertButton(button);
    // addComponentWithinRepl built each new component with the container looked up from the
    // environment, so it joined the screen's own layout.
    assertSame(screen.Button1.getParent(), ((Button) button).getParent());
    assertSame(screen.Button1.getParent(), webViewer.getParent());
    assertTrue(written.contains(button) && written.contains(webViewer));
    ((Button) button).performClick();
    // The new button's click loads the page into the new WebViewer1, so the handler finds
    // WebViewer1 by name at the time of the click.
    assertEquals(PAGE, loaded(webViewer));
  }

  @Test
  public void schemeProcedures() throws Throwable {
    screen.add$Mnto$Mnform$Mnenvironment.apply2(symbol("x"), 5);
    assertEquals(5, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("x")));
    // The second argument is a default, used only when the symbol is unbound.
    assertEquals(5, screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("x"), 0));
    // An unbound symbol with no default gives #f rather than throwing.
    assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("y")));
    assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.applyN(symbol("y"), "none"));
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("x")));
    assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("y")));

    Object handler = screen.lookup$Mnhandler.apply2("Button1", "Click");
    assertSame(screen.Button1$Click, handler);
    Scheme.applyToArgs.apply1(handler);
    assertEquals(PAGE, loaded(screen.WebViewer1));
    assertEquals(Boolean.TRUE, screen.dispatchEvent.apply4(screen.Button1, "Button1", "Click", new Object[0]));

    screen.send$Mnerror.apply1("oops");
    // send-error passes its text to RetValManager.sendError; the list is static and shared, so the
    // newest entry is the last.
    assertEquals("oops", RetValManager.sentErrors.get(RetValManager.sentErrors.size() - 1));
    screen.add$Mnto$Mncomponents.apply4(symbol("applications"), "Button", symbol("Button2"), Boolean.FALSE);
    // The newest entry is at the head of components-to-create, and its third element is the
    // component name.
    assertEquals(symbol("Button2"), kawa.lib.lists.caddr.apply1(((gnu.lists.Pair) screen.components$Mnto$Mncreate).getCar()));
    // appendSymbols joins the names a, b and c into abc; assertSame shows the result is the
    // interned symbol.
    assertSame(new SimpleSymbol("abc").readResolve(),
        applications.appendSymbols(new Object[] {symbol("a"), symbol("b"), symbol("c")}));
  }

  @Test
  public void schemeProcedureErrors() {
    WrongType notASymbol = assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("x"));
    assertTrue(notASymbol.getMessage().contains("#1 (x) to 'lookup-in-form-environment'"));
    WrongType notAString = assertThrows(WrongType.class, () ->
        screen.dispatchEvent.apply4(screen.Button1, "Button1", 7, new Object[0]));
    assertTrue(notAString.getMessage().contains("#3 (7) to 'dispatchEvent'"));
    // A wrong number of arguments raises IllegalArgumentException; Button1$Click takes none at
    // all.
    assertThrows(IllegalArgumentException.class, () -> screen.send$Mnerror.apply2("a", "b"));
    assertThrows(IllegalArgumentException.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply3(symbol("x"), 1, 2));
    assertThrows(IllegalArgumentException.class, () -> screen.Button1$Click.apply1(LList.Empty));
  }
}
