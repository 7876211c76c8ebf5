package de.evrotec.circlegame.colorPicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.evrotec.rontivity.R;

/**
 * A color picker bar consisting of a single row/column of color swatches that provides a way for
 * a user
 * to choose a particular color. The user may tap on any individual color swatch to select that
 * color.
 * <p>
 * <p>The row/column of colors are set using an xml
 * attribute or with a call to
 * {@link #setColors(int[])}</p>
 */
public class LineColorPicker extends View {
  private int viewWidth;
  private int viewHeight;
  private int lineSize;
  private int orientation;
  boolean hasSelection;
  private boolean touchPressed;
  int[] colors;
  private int selectedColor;
  private Paint paint;
  private Rect lineRect;
  private OnColorChangedListener listener;

  public LineColorPicker(Context context, AttributeSet attrs) {
    super(context, attrs);

    if (isInEditMode()) {
      colors = Palette.COLORS;
    }
    else {
      colors = new int[1];
    }

    lineRect = new Rect();

    hasSelection = false;
    selectedColor = colors[0];
    orientation = 0;
    touchPressed = false;

    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineColorPicker, 0,
        0);
    try {
      orientation = a.getInteger(R.styleable.LineColorPicker_orientation, 0);
      if (!this.isInEditMode()) {
        int colorsResId = a.getResourceId(R.styleable.LineColorPicker_colors, -1);
        if (colorsResId > 0) {
          setColors(context.getResources().getIntArray(colorsResId));
        }
      }
      final int sel = a.getInteger(R.styleable.LineColorPicker_selectedColorIndex, -1);
      if ((sel != -1) && (sel < ((getColors() != null) ? getColors().length
          : 0))) {
        setSelectedColorPosition(sel);
      }
    } finally {
      a.recycle();
    }
  }

  /**
   * Returns the selected color.
   *
   * @return the selected color
   */
  public int getColor() {
    return selectedColor;
  }

  /**
   * Returns the colors used by the color picker.
   *
   * @return an array of ints representing the colors used by the color picker
   */
  public int[] getColors() {
    return colors;
  }

  /**
   * Removes the current selection.
   */
  public void clearSelection() {
    hasSelection = false;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (orientation == 0) {
      drawColumns(canvas);
    }
    else {
      drawRows(canvas);
    }
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof SavedState) {
      SavedState savedState = (SavedState) state;
      super.onRestoreInstanceState(savedState.getSuperState());
      selectedColor = savedState.selectedColor;
      hasSelection = savedState.hasSelection;
    }
    else {
      super.onRestoreInstanceState(state);
    }
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    savedState.selectedColor = selectedColor;
    savedState.hasSelection = hasSelection;
    return savedState;
  }

  @Override
  protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
    viewWidth = newWidth;
    viewHeight = newHeight;
    updateLineSize();
    super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    switch (e.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchPressed = true;
        break;
      case MotionEvent.ACTION_CANCEL:
        touchPressed = false;
        break;
      case MotionEvent.ACTION_UP:
        final float x = e.getX();
        final float y = e.getY();

        setSelectedColor(getColorAt(x, y));

        if (touchPressed) {
          performClick();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        final float x1 = e.getX();
        final float y1 = e.getY();

        setSelectedColor(getColorAt(x1, y1));
        break;
      case MotionEvent.ACTION_OUTSIDE:
        touchPressed = false;
        break;
    }
    return true;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  /**
   * Sets the colors used in the LineColorPicker.
   *
   * @param colors an array of ints that are the colors to be used in the color picker
   */
  public void setColors(int[] colors) {
    this.colors = colors;

    // Make sure that the selected color is contained in the new colors
    if (!containsColor(colors, selectedColor)) {
      selectedColor = colors[0];
    }
    updateLineSize();

    invalidate();
  }

  /**
   * Sets the object to be notified of color changes in the color picker.
   *
   * @param listener the object to be notified of color changes.
   */
  public void setOnColorChangedListener(OnColorChangedListener listener) {
    this.listener = listener;
  }

  /**
   * Sets the color that is currently selected.
   *
   * @param color the color that will be selected in the color picker
   */
  public void setSelectedColor(int color) {
    if (containsColor(colors, color)) {
      if (!hasSelection || selectedColor != color) {
        selectedColor = color;
        hasSelection = true;

        invalidate();

        notifyColorChanged(color);
      }
    }
  }

  /**
   * Sets the color that is currently selected.
   *
   * @param index the index of the color in the list of colors used by the color picker which
   *              will
   *              be selected
   */
  public void setSelectedColorPosition(int index) {
    setSelectedColor(colors[index]);
  }

  private int getColorAt(float x, float y) {
    if (orientation == 0) {
      int i = 0;
      float previousEnd = 0;
      while (i < colors.length) {
        float end = previousEnd + lineSize;
        if ((previousEnd <= x) && (end >= x)) {
          return colors[i];
        }
        previousEnd = end;
        i++;
      }
    }
    else {
      int i = 0;
      float previousEnd = 0;
      while (i < colors.length) {
        float end = previousEnd + lineSize;
        if ((y >= previousEnd) && (y <= end)) {
          return colors[i];
        }
        previousEnd = end;
        i++;
      }
    }
    return selectedColor;
  }

  private boolean containsColor(int[] colors, int color) {
    boolean contains = false;
    for (int i = 0; i < colors.length; i++) {
      if (colors[i] == color) {
        contains = true;
        break;
      }
    }
    return contains;
  }

  private void drawColumns(Canvas canvas) {
    lineRect.left = 0;
    lineRect.top = 0;
    lineRect.right = 0;
    lineRect.bottom = canvas.getHeight();

    int strokeMod = Math.round(canvas.getHeight() * 0.08f);

    for (int i = 0; i < colors.length; i++) {
      paint.setColor(colors[i]);

      lineRect.left = lineRect.right;
      lineRect.right += lineSize;

      if (hasSelection && (colors[i] == selectedColor)) {
        lineRect.top = 0;
        lineRect.bottom = canvas.getHeight();
      }
      else {
        lineRect.top = strokeMod;
        lineRect.bottom = canvas.getHeight() - strokeMod;
      }

      canvas.drawRect(lineRect, paint);
    }
  }

  private void drawRows(Canvas canvas) {
    lineRect.left = 0;
    lineRect.top = 0;
    lineRect.right = canvas.getWidth();
    lineRect.bottom = 0;

    int strokeMod = Math.round(canvas.getWidth() * 0.08f);

    for (int i = 0; i < colors.length; i++) {
      paint.setColor(colors[i]);

      lineRect.top = lineRect.bottom;
      lineRect.bottom += lineSize;

      if (hasSelection && (colors[i] == selectedColor)) {
        lineRect.left = 0;
        lineRect.right = canvas.getWidth();
      }
      else {
        lineRect.left = strokeMod;
        lineRect.right = canvas.getWidth() - strokeMod;
      }

      canvas.drawRect(lineRect, paint);
    }
  }

  private void notifyColorChanged(int color) {
    if (listener != null) {
      listener.onColorChanged(color);
    }
  }

  private int updateLineSize() {
    if (orientation == 0) {
      lineSize = Math.round((viewWidth * 1.0f) / (colors.length * 1.0f));
    }
    else {
      lineSize = Math.round((viewHeight * 1.0f) / (colors.length * 1.0f));
    }
    return lineSize;
  }

  static class SavedState extends BaseSavedState {
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
    boolean hasSelection;
    int selectedColor;

    private SavedState(Parcel in) {
      super(in);
      selectedColor = in.readInt();
      hasSelection = (in.readInt() == 1);
    }

    SavedState(Parcelable state) {
      super(state);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(selectedColor);
      out.writeInt(hasSelection ? 1 : 0);
    }
  }
}
