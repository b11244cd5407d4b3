package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.galdavex.videoet.ui.activity.FeedBackActivity;

import app.viewmodel.FeedBackViewModel;

/**
 * Base for the feedback screen. It holds an input field and a submit text, and subclasses set the
 * two variables, feedbackListener and feedbackModel.
 */
public abstract class FeedbackBindingBase extends p0.g_2 {
    public FeedBackActivity.FeedBackActionListener feedbackListener;
    public FeedBackViewModel feedbackModel;

    @NonNull
    public final AppCompatEditText inputEdit;
    @NonNull
    public final AppCompatTextView submitText;

    public FeedbackBindingBase(Object obj, View view, AppCompatEditText inputEdit, AppCompatTextView submitText) {
        super(view, 3, obj);
        this.inputEdit = inputEdit;
        this.submitText = submitText;
    }

    public abstract void setFeedbackListener(@Nullable FeedBackActivity.FeedBackActionListener listener);

    public abstract void setFeedbackModel(@Nullable FeedBackViewModel vm);
}
