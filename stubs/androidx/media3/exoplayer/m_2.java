// Stand-in for media3 exoplayer internal m_2 (MediaSourceList) and its forwarding event listener a_2.
package androidx.media3.exoplayer;

import drm.DrmSessionEventListener;
import source.MediaSourceEventListener;

public class m_2 {
    /** the listener that source and DRM events are forwarded to */
    public Listener h;

    public interface Listener extends MediaSourceEventListener, DrmSessionEventListener {
    }

    public static class a_2 {
        public m_2 this$0;
    }
}
