// Stand-in for the component runtime's Component (served nowhere): what a screen is built of.
package com.google.appinventor.components.runtime;

/**
 * Empty here; App Inventor's Component declares getDispatchDelegate and more.
 */
public interface Component {
}
