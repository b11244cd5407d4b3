/*
 * Concrete data binding for the image edit screen. It maps the layout's views into an 11-slot
 * array, builds the three included tool bindings from their roots, and wires the back image and
 * title text to click actions driven by the image edit listener. setImageEditHandler and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, points the cached BackAction and SaveAction at the current
 * handler, and attaches them. The constructor ends with invalidateAll, so the first pass always
 * runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.databinding.DataBindingComponent;

import app.home.video.ViewUtils;

import com.free.screenrecorder.videoeditor.R;
import com.galdavex.videoet.ad.scene.banner.BannerView;
import com.galdavex.videoet.ui.activity.media.ImageEditActivity;
import com.galdavex.videoet.ui.activity.media.LoadSaveAdJob;
import com.galdavex.videoet.ui.widget.CropImageView;
import com.galdavex.videoet.ui.widget.floatView.DrawingView;


import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImageEditBindingImpl extends ImageEditBinding {

    // View ids of the layout mapped to their index in the bound views array
    @Nullable
    public static final SparseIntArray sViewIdsWithIndex;

    static {
        // Only the ids listed here are found by id; mapBindings fills slots 0 to 3 from the views
        // the layout tagged for binding.
        sViewIdsWithIndex = new SparseIntArray();
        sViewIdsWithIndex.put(R.id.include_tool, 4);
        sViewIdsWithIndex.put(R.id.include_brush_tool, 5);
        sViewIdsWithIndex.put(R.id.include_tailor_tool, 6);
        sViewIdsWithIndex.put(R.id.ll_toolbar, 7);
        sViewIdsWithIndex.put(R.id.iv_image, 8);
        sViewIdsWithIndex.put(R.id.drawingView, 9);
        sViewIdsWithIndex.put(R.id.ad_banner, 10);
    }

    /**
     * These click actions are created on the first pass that has a handler, then reused; later
     * passes only swap their handler field.
     */
    public BackAction backAction;
    public SaveAction saveAction;

    // Bit 0x1: handler changed, bit 0x2: everything needs rebinding
    public long mDirtyFlags = -1L;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatTextView tvTitle;

    public ImageEditBindingImpl(@NonNull View localRoot, @Nullable DataBindingComponent localFieldObject) {
        // 11 is the array size, one more than the highest index (10) in the id map.
        this(localRoot, localFieldObject, mapBindings(localFieldObject, localRoot, 11, null, sViewIdsWithIndex));
    }

    private ImageEditBindingImpl(View localRoot, DataBindingComponent localFieldObject, Object[] bindings) {
        // The super call needs the views before this object's own fields exist, so it reads the
        // slots straight from the array. The static helpers below turn the included tool roots
        // into their own bindings.
        super(
                localFieldObject,
                localRoot,
                ((BannerView) bindings[10]),
                ((DrawingView) bindings[9]),
                bindBrushTool(bindings[5]),
                bindCropTool(bindings[6]),
                bindTailorTool(bindings[4]),
                ((CropImageView) bindings[8]),
                ((LinearLayoutCompat) bindings[7]));

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        // Slots 2 and 3 hold the back image and title text that get the click actions; clearing
        // their tags, like those of slots 0 and 1, removes the binding markers the layout put on
        // them.
        this.ivBack = ((AppCompatImageView) bindings[2]);
        this.ivBack.setTag(null);
        this.tvTitle = ((AppCompatTextView) bindings[3]);
        this.tvTitle.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets DataBindingUtil return this
        // instance for that view later.
        localRoot.setTag(R.id.dataBinding, this);
        // Sets bit 0x2 and requests a rebind, so the first executeBindings runs even if no handler
        // is ever set.
        invalidateAll();
    }

    @Nullable
    private static BrushToolBinding bindBrushTool(Object includedView) {
        if (includedView == null) {
            return null;
        }
        View toolRoot = (View) includedView;
        // i tracks the id being looked up so the exception names the first missing child. For
        // example, if iv_mosaic is absent, i is iv_mosaic when the chain falls through.
        int i = R.id.iv_arrow;
        AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.iv_arrow);
        if (ivArrow != null) {
            i = R.id.iv_marker;
            AppCompatImageView ivMarker = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.iv_marker);
            if (ivMarker != null) {
                i = R.id.iv_mosaic;
                AppCompatImageView ivMosaic = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.iv_mosaic);
                if (ivMosaic != null) {
                    i = R.id.iv_round;
                    AppCompatImageView ivRound = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.iv_round);
                    if (ivRound != null) {
                        i = R.id.iv_square;
                        AppCompatImageView ivSquare = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.iv_square);
                        if (ivSquare != null) {
                            LinearLayoutCompat toolLayout = (LinearLayoutCompat) toolRoot;
                            i = R.id.ll_brush_close;
                            AppCompatImageView ivBrushClose = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.ll_brush_close);
                            if (ivBrushClose != null) {
                                i = R.id.ll_brush_ok;
                                AppCompatImageView ivBrushOk = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.ll_brush_ok);
                                if (ivBrushOk != null) {
                                    i = R.id.ll_brush_revocation;
                                    AppCompatImageView ivBrushRevocation = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.ll_brush_revocation);
                                    if (ivBrushRevocation != null) {
                                        i = R.id.rv_brush_color;
                                        RecyclerView rvBrushColor = (RecyclerView) ViewBindings.findChildViewById(toolRoot, R.id.rv_brush_color);
                                        if (rvBrushColor != null) {
                                            i = R.id.seekbar_brush;
                                            AppCompatSeekBar seekbarBrush = (AppCompatSeekBar) ViewBindings.findChildViewById(toolRoot, R.id.seekbar_brush);
                                            if (seekbarBrush != null) {
                                                // The included root is passed twice, once as the
                                                // binding root and once as the tool layout.
                                                return new BrushToolBinding(toolLayout, ivArrow, ivMarker, ivMosaic, ivRound, ivSquare,
                                                        toolLayout, ivBrushClose, ivBrushOk, ivBrushRevocation, rvBrushColor, seekbarBrush);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only after a failed lookup; getResourceName gives the full resource
        // name for the message.
        String missingId = toolRoot.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Nullable
    private static RecyclerListBinding bindCropTool(Object includedView) {
        if (includedView == null) {
            return null;
        }
        View toolRoot = (View) includedView;
        int i = R.id.iv_crop_close;
        AppCompatImageView ivCropClose = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.iv_crop_close);
        if (ivCropClose != null) {
            i = R.id.iv_crop_ok;
            AppCompatImageView ivCropOk = (AppCompatImageView) ViewBindings.findChildViewById(toolRoot, R.id.iv_crop_ok);
            if (ivCropOk != null) {
                LinearLayoutCompat toolLayout = (LinearLayoutCompat) toolRoot;
                i = R.id.rv_crop_content;
                RecyclerView rvCropContent = (RecyclerView) ViewBindings.findChildViewById(toolRoot, R.id.rv_crop_content);
                if (rvCropContent != null) {
                    return new RecyclerListBinding(toolLayout, ivCropClose, ivCropOk, toolLayout, rvCropContent);
                }
            }
        }
        String missingId = toolRoot.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Nullable
    private static LinearGroupBinding bindTailorTool(Object includedView) {
        if (includedView == null) {
            return null;
        }
        View toolRoot = (View) includedView;
        int i = R.id.ll_brush;
        LinearLayoutCompat llBrush = (LinearLayoutCompat) ViewBindings.findChildViewById(toolRoot, R.id.ll_brush);
        if (llBrush != null) {
            i = R.id.ll_rotate;
            LinearLayoutCompat llRotate = (LinearLayoutCompat) ViewBindings.findChildViewById(toolRoot, R.id.ll_rotate);
            if (llRotate != null) {
                i = R.id.ll_tailor;
                LinearLayoutCompat llTailor = (LinearLayoutCompat) ViewBindings.findChildViewById(toolRoot, R.id.ll_tailor);
                if (llTailor != null) {
                    LinearLayoutCompat toolLayout = (LinearLayoutCompat) toolRoot;
                    return new LinearGroupBinding(toolLayout, llBrush, llRotate, llTailor, toolLayout);
                }
            }
        }
        String missingId = toolRoot.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A change made while this pass runs
        // then sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once, so both actions in this pass get the same value even if the
        // field is reassigned meanwhile.
        ImageEditActivity.ImageEditListener imageEditHandler = this.imageEditHandler;
        SaveAction saveHandlerOnTextViewAndroidViewViewKotlinUnit = null;
        BackAction backHandlerOnImageViewAndroidViewViewKotlinUnit = null;
        // 0x3 covers both bits. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2; after
        // setImageEditHandler they include 0x1. Either cause therefore rebinds the actions, while
        // flags of 0 skip all work.
        if ((dirtyFlags & 0x3L) != 0) {
            if (imageEditHandler != null) {
                // The action objects are created once and reused, so later passes only repoint
                // their handler field.
                if (saveAction == null) {
                    saveAction = new SaveAction();
                }
                saveHandlerOnTextViewAndroidViewViewKotlinUnit = saveAction;
                saveHandlerOnTextViewAndroidViewViewKotlinUnit.handler = imageEditHandler;
                if (backAction == null) {
                    backAction = new BackAction();
                }
                backHandlerOnImageViewAndroidViewViewKotlinUnit = backAction;
                backHandlerOnImageViewAndroidViewViewKotlinUnit.handler = imageEditHandler;
            }
        }
        // When the handler is null, both locals stay null and the views receive null actions.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setOnClickAction(this.ivBack, backHandlerOnImageViewAndroidViewViewKotlinUnit);
            ViewUtils.setOnClickAction(this.tvTitle, saveHandlerOnTextViewAndroidViewViewKotlinUnit);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2; both bits fall
            // inside the 0x3 mask, so the next pass still rebinds the actions.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObj, int localFieldId2) {
        // No observable fields are registered, so a field change never requires a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 2 is the handler variable's id; any other id returns false to tell the caller this
        // binding has no such variable. A value of the wrong type fails the cast with
        // ClassCastException.
        if (variableId != 2) {
            return false;
        }
        setImageEditHandler((ImageEditActivity.ImageEditListener) value);
        return true;
    }

    @Override
    public final void setImageEditHandler(@Nullable ImageEditActivity.ImageEditListener Image_EditHandler) {
        // The field is set before the dirty bit, so the pass that the bit triggers sees the new
        // handler.
        this.imageEditHandler = Image_EditHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 2, then schedules a rebind instead of binding
        // immediately.
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Click action for the title text. It launches a coroutine in the activity's lifecycle scope
     * that runs LoadSaveAdJob.loadAd, so the work is cancelled when that lifecycle is destroyed.
     * It returns null as its result.
     */
    public static final class SaveAction implements Function0 {
        public ImageEditActivity.ImageEditListener handler;

        @Override
        public final Object invoke() {
            // handler must be set before a click; executeBindings sets it only when a handler was
            // present.
            ImageEditActivity activity = handler.activity;
            int defaultFlag = ImageEditActivity.DEFAULT_FLAG;
            activity.getClass();
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadSaveAdJob(activity).loadAd(continuation));
            return null;
        }
    }

    /**
     * Click action for the back image; it asks the handler's activity to confirm exiting.
     */
    public static final class BackAction implements Function0 {
        public ImageEditActivity.ImageEditListener handler;

        @Override
        public final Object invoke() {
            ImageEditActivity.ImageEditListener value = this.handler;
            value.getClass();
            int defaultFlag = ImageEditActivity.DEFAULT_FLAG;
            value.activity.confirmExit();
            return null;
        }
    }

}
