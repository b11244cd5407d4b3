/*
 * Holds an item list with a fixed maxSize; isEmpty treats a null queue the same as one with no
 * items.
 */
package analytics;

import java.util.ArrayList;

public final class BoundedQueue {
  public final ArrayList items = new ArrayList<>(5);
  public final int maxSize;

  public BoundedQueue(int maxSize) {
    this.maxSize = maxSize;
  }

  public static boolean isEmpty(BoundedQueue queue) {
    return queue == null || queue.items.size() == 0;
  }
}
