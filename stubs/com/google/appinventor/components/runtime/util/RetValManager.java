// Stand-in for the component runtime's RetValManager (served nowhere), the live companion's result
// channel: no companion runs here, so it keeps each error sent, in order, in sentErrors.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RetValManager {
  public static final List<String> sentErrors = Collections.synchronizedList(new ArrayList<>());

  public static void sendError(String error) {
    sentErrors.add(error);
  }
}
