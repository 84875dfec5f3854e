package com.bratatia.photosquare.color;

/**
 * Told the colour that the user picked on a LineColorPicker.
 */
public interface OnColorChangedListener {
    void onColorChanged(int c);
}
