// Stand-in for a library callback holder whose handle is released (SDK internal, called only by TaskDispatcher.accept).
package video;

public final class DeleteVideoCallback {
    public interface Handle {
        void release();
    }

    public static final class Holder {
        public final Handle handle;

        public Holder(Handle handle) {
            this.handle = handle;
        }
    }
}
