// Stand-in for androidx.customview.poolingcontainer.PoolingContainerListener: told when a pooled view is released.
package androidx.customview.poolingcontainer;

public interface PoolingContainerListener {
    void onRelease();
}
