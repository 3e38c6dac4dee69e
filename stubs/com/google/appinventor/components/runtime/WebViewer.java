// Stand-in for the component runtime's WebViewer (served nowhere): an Android WebView.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

/**
 * A WebView itself here; App Inventor's wraps one.
 */
public class WebViewer extends WebView implements Component {

  public WebViewer(Form container) {
    super(container);
    container.$add(this);
  }

  public void GoToUrl(String url) {
    loadUrl(url);
  }
}
