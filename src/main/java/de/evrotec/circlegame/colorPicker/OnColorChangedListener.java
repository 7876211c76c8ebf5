/*
 * A single callback that receives the chosen colour as an Android colour int.
 */
package de.evrotec.circlegame.colorPicker;

/**
 * Hears the colour that the user picks in a LineColorPicker.
 */
public interface OnColorChangedListener {
  void onColorChanged(int color);
}
