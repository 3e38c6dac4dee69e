// Stand-in for the component runtime's Button (served nowhere): an Android button whose click
// raises its Click event.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.view.ViewGroup;

public class Button extends android.widget.Button implements Component {

  public Button(Form container) {
    super(container);
    container.$add(this);
    setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public void BackgroundColor(int argb) {
    setBackgroundColor(argb);
  }

  public void FontBold(boolean bold) {
    setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
  }

  public void Text(String text) {
    setText(text);
  }

  /** -1 sizes it to its content, -2 fills its container; other values are pixels. */
  public void Width(int width) {
    ViewGroup.LayoutParams params = getLayoutParams();
    // Here -1000 or less stays pixels; App Inventor reads those as a screen percentage.
    params.width = width == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : width == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
    setLayoutParams(params);
  }
}
