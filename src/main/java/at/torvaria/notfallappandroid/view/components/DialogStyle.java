/*
 * Selects which of the two layouts CustomDialog inflates.
 */
package at.torvaria.notfallappandroid.view.components;

public enum DialogStyle {
  normal,
  vertical
}
