// Stand-in for androidx.core ContentInfoCompat under its shrunk name, with its builders (a_2 for API 31+, c_2 before).
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class j_2 {
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    j_2(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }

    public interface b_2 {
        void a(Uri linkUri);

        void setExtras(Bundle extras);

        j_2 build();
    }

    public static class c_2 implements b_2 {
        final ClipData clip;
        final int source;
        Uri linkUri;
        Bundle extras;

        public c_2(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        @Override public void a(Uri linkUri) { this.linkUri = linkUri; }

        @Override public void setExtras(Bundle extras) { this.extras = extras; }

        @Override public j_2 build() { return new j_2(clip, source, linkUri, extras); }
    }

    /**
     * Identical to c_2 here; in androidx the API 31+ builder wraps the platform
     * ContentInfo.Builder.
     */
    public static final class a_2 extends c_2 {
        public a_2(ClipData clip, int source) {
            super(clip, source);
        }
    }
}
