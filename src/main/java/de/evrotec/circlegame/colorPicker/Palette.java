/*
 * Fixed colour values held in a static array. The array itself is shared, so a write into it
 * changes it for every reader.
 */
package de.evrotec.circlegame.colorPicker;

/**
 * The colours that a LineColorPicker shows in the layout editor: those of R.array.line_colors.
 */
final class Palette {
  static final int[] COLORS = {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
      0xFF009688, 0xFF4CAF50, 0xFFFF9800};

  private Palette() {
  }
}
