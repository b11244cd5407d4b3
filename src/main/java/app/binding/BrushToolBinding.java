/*
 * Holds the brush panel's views, which the caller finds and passes in; the class itself neither
 * inflates nor looks anything up. Editor code reads the public fields directly. getRoot and
 * getButton are the only methods, and each returns one of those same views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the image editor's brush panel (included as include_brush_tool): the five
 * brush styles, close / undo / done, the colour list and the size seek bar.
 */
public final class BrushToolBinding implements ViewBinding {
    /**
     * The outer layout returned by getRoot, kept in a different field from brushPanel.
     */
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatImageView ivArrow;
    @NonNull
    public final AppCompatImageView ivMarker;
    @NonNull
    public final AppCompatImageView ivMosaic;
    @NonNull
    public final AppCompatImageView ivRound;
    @NonNull
    public final AppCompatImageView ivSquare;
    @NonNull
    public final LinearLayoutCompat brushPanel;
    @NonNull
    public final AppCompatImageView llBrushClose;
    @NonNull
    public final AppCompatImageView llBrushOk;
    @NonNull
    public final AppCompatImageView ivReset;
    /**
     * The colour choices; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView colorList;
    /**
     * The size control; its range and listener are not set here.
     */
    @NonNull
    public final AppCompatSeekBar sizeSeekBar;

    /**
     * Stores each view as passed into the matching final field, so the binding never changes which
     * views it points at.
     */
    public BrushToolBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatImageView ivArrow,
                            @NonNull AppCompatImageView ivMarker, @NonNull AppCompatImageView ivMosaic,
                            @NonNull AppCompatImageView ivRound, @NonNull AppCompatImageView ivSquare,
                            @NonNull LinearLayoutCompat brushPanel, @NonNull AppCompatImageView llBrushClose,
                            @NonNull AppCompatImageView llBrushOk, @NonNull AppCompatImageView ivReset,
                            @NonNull RecyclerView colorList, @NonNull AppCompatSeekBar sizeSeekBar) {
        this.rootLayout = rootLayout;
        this.ivArrow = ivArrow;
        this.ivMarker = ivMarker;
        this.ivMosaic = ivMosaic;
        this.ivRound = ivRound;
        this.ivSquare = ivSquare;
        this.brushPanel = brushPanel;
        this.llBrushClose = llBrushClose;
        this.llBrushOk = llBrushOk;
        this.ivReset = ivReset;
        this.colorList = colorList;
        this.sizeSeekBar = sizeSeekBar;
    }

    /** The free-brush style button (the marker), which the brush tool selects first. */
    @NonNull
    public AppCompatImageView getButton() {
        return ivMarker;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns rootLayout rather than brushPanel, so whoever adds or shows the root works with
        // the outer layout.
        return rootLayout;
    }
}
