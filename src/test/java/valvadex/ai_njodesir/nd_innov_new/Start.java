/*
 * Prints the screen's title and its view tree to standard output. print walks the tree depth
 * first, indenting two spaces per level and quoting the text of every TextView, Buttons included;
 * a WebView is a ViewGroup, but its children are skipped.
 */
package valvadex.ai_njodesir.nd_innov_new;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints what the screen shows: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() {
    applications screen = Robolectric.buildActivity(applications.class).setup().get();
    System.out.println("Title: " + screen.getTitle());
    // android.R.id.content holds the view given to setContentView, so the walk starts at the
    // Form's LinearLayout.
    print((ViewGroup) screen.findViewById(android.R.id.content), "");
  }

  private static void print(ViewGroup group, String indent) {
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i);
      System.out.println(indent + view.getClass().getName() + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
      if (view instanceof ViewGroup && !(view instanceof android.webkit.WebView)) {
        print((ViewGroup) view, indent + "  ");
      }
    }
  }
}
