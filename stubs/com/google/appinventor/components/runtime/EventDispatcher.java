// Stand-in for the component runtime's EventDispatcher (served nowhere): delivers each component
// event to the screens that registered a name for it.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class EventDispatcher {
  /** Event name, then each screen, then the component names it registered for that event. */
  private static final Map<String, Map<HandlesEventDispatching, Set<String>>> registry = new HashMap<>();

  public static synchronized void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
    registry.computeIfAbsent(eventName, e -> new LinkedHashMap<>())
        .computeIfAbsent(dispatcher, d -> new LinkedHashSet<>()).add(componentName);
  }

  public static synchronized void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
    Set<String> names = registry.getOrDefault(eventName, Map.of()).get(dispatcher);
    if (names != null) {
      names.remove(componentName);
    }
  }

  /** Offers the event under every registered name; true when one of them handled it. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    // Every screen registered for the event is offered it here; App Inventor asks only the
    // component's own dispatch delegate, after checking canDispatchEvent.
    ArrayList<Map.Entry<HandlesEventDispatching, String>> targets = new ArrayList<>();
    synchronized (EventDispatcher.class) {
      registry.getOrDefault(eventName, Map.of()).forEach((dispatcher, names) ->
          names.forEach(name -> targets.add(Map.entry(dispatcher, name))));
    }
    boolean handled = false;
    for (Map.Entry<HandlesEventDispatching, String> target : targets) {
      handled |= target.getKey().dispatchEvent(component, target.getValue(), eventName, args);
    }
    return handled;
  }

  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }
}
