/*
 * Abstract data binding exposing a ContentLoadingProgressBar and a WebView from a web page layout,
 * with no observable-field slots.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final WebView webView;

    public WebViewBindingBase(Object obj, View view, ContentLoadingProgressBar progressBar, WebView webView) {
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
