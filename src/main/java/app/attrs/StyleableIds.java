/*
 * Holds two constant int id arrays, one with a single entry and one with two.
 */
package app.attrs;

public final class StyleableIds {
  public static final int[] singleIds = new int[]{2130903298};

  public static final int[] pairIds = new int[]{16842766, 16843014};
}
