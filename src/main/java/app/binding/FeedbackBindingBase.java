/*
 * Abstract data binding for a feedback screen: a text input and a submit label, with a listener, a
 * view model and the owning activity as variables. The listener and view model are set through
 * abstract setters. The activity is stored here and also becomes the lifecycle owner. The
 * constructor reserves 3 observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galdavex.videoet.ui.activity.FeedBackActivity;

import viewmodel.FeedBackViewModel;

public abstract class FeedbackBindingBase extends ViewDataBinding {
    protected FeedBackActivity.FeedBackActionListener mFeedbackListener;
    protected FeedBackViewModel mFeedbackModel;
    protected FeedBackActivity mActivity;

    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final AppCompatTextView submitText;

    public FeedbackBindingBase(Object obj, View view, AppCompatEditText inputEdit, AppCompatTextView submitText) {
        // Reserves 3 local observable-field slots that a subclass can use to watch observable
        // values.
        super(obj, view, 3);
        this.inputEdit = inputEdit;
        this.submitText = submitText;
    }

    @Nullable
    public FeedBackActivity.FeedBackActionListener getFeedbackListener() {
        return mFeedbackListener;
    }

    @Nullable
    public FeedBackViewModel getFeedbackModel() {
        return mFeedbackModel;
    }

    /** The feedback text field (et_feed). */
    @NonNull
    public AppCompatEditText getEtFeed() {
        return inputEdit;
    }

    @Nullable
    public FeedBackActivity getActivity() {
        return mActivity;
    }

    /** The screen is also the lifecycle owner, so the counter and texts follow their LiveData. */
    public void setActivity(@Nullable FeedBackActivity activity) {
        mActivity = activity;
        setLifecycleOwner(activity);
    }

    /**
     * Implemented by a subclass; the value is held in mFeedbackListener, which getFeedbackListener
     * returns.
     */
    public abstract void setFeedbackListener(@Nullable FeedBackActivity.FeedBackActionListener listener);

    public abstract void setFeedbackModel(@Nullable FeedBackViewModel vm);
}
