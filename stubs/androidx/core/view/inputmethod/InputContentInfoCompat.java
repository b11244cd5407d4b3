// Stand-in for androidx.core InputContentInfoCompat; its impl field `a` keeps the shrunk member names the code calls.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final Impl a;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        a = new Impl(new InputContentInfo(contentUri, description, linkUri));
    }

    /** The framework InputContentInfo: a = unwrap, b = content uri, c = request permission, d = link uri. */
    public static final class Impl {
        private final InputContentInfo info;

        Impl(InputContentInfo info) {
            this.info = info;
        }

        public Object a() { return info; }

        public Uri b() { return info.getContentUri(); }

        public void c() { info.requestPermission(); }

        public Uri d() { return info.getLinkUri(); }

        public ClipDescription getDescription() { return info.getDescription(); }
    }
}
