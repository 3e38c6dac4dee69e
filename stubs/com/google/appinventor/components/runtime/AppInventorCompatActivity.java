// Stand-in for the component runtime's AppInventorCompatActivity (served nowhere): the activity
// that screens extend, with the look that the screen's code asks for.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * Extends Activity here; App Inventor's extends AppCompatActivity.
 */
public class AppInventorCompatActivity extends Activity {
  static boolean classicMode;

  public static void setClassicModeFromYail(boolean classic) {
    classicMode = classic;
  }
}
