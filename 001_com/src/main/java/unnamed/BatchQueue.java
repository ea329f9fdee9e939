/*
 * Singleton buffer that collects items in a linked queue with no size cap and hands them one at a
 * time to ItemHandler. addAll appends a non-null collection and then reports whether the queue
 * holds at least MAX_SIZE (100) items, so callers can decide when to drain. next polls the head
 * and passes it to ItemHandler.handle, which receives null when the queue is empty, and next
 * always returns null.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

public class BatchQueue implements ItemBuffer {
    public static BatchQueue instance;
    public static final Integer MAX_SIZE = 100;

    public Queue queue = new LinkedList();

    public static synchronized BatchQueue getInstance() {
        if (instance == null) {
            instance = new BatchQueue();
        }
        return instance;
    }

    @Override
    public boolean addAll(Collection collection) {
        if (collection != null) {
            this.queue.addAll(collection);
        }
        return isFull();
    }

    @Override
    public BufferItem next() {
        ItemHandler.handle(queue.poll());
        return null;
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public final boolean isFull() {
        return queue.size() >= MAX_SIZE;
    }
}
