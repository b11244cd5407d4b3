/*
 * SeekBar listener that turns each progress change into the ColorBoardView's selected color value
 * and reports it together with the adapter's selected color pair.
 */
package app.zalrevan;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function2;

public final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final ColorBoardView owner;

    public ProgressChangeListener(ColorBoardView owner) { this.owner = owner; }

    @Override
    public final void onProgressChanged(SeekBar seekBar , int progress , boolean fromUser) {
        ColorBoardView owner = this.owner;
        owner.selectedColor = progress;
        Function2 onColorSelected = owner.onColorSelected;
        if (onColorSelected != null) {
            onColorSelected.invoke(owner.getAdapter().getSelectedColorPair(), owner.selectedColor);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) { }
}
