// Stand-in for the component runtime's HandlesEventDispatching (served nowhere): what takes the
// events that EventDispatcher delivers.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
  /**
   * App Inventor's also declares canDispatchEvent.
   */
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
