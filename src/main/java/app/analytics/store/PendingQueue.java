package app.analytics.store;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import e0.l.b.logging.SphereLog;
import app.util.CacheStore;

/**
 * Holds items that could not be written to the store, up to capacity, and retries them oldest
 * first on the next offer.
 */
public class PendingQueue<T> {
    public final PayloadStore store;
    public List<T> items;
    public int capacity;

    public PendingQueue(PayloadStore store, int capacity) {
        this.store = store;
        this.items = new LinkedList<>();
        this.capacity = capacity;
    }

    /**
     * Fetches item at given position
     *
     * @param pos position of the item to fetch
     * @return item at the given {@code pos}
     */
    public synchronized T get(int pos) {
        // Throws IndexOutOfBoundsException when pos is outside 0 to size() - 1.
        return items.get(pos);
    }

    /**
     * Offer a new item at the end of this queue
     *
     * @param newItem brand new item to add
     * @return success or failure
     */
    public synchronized boolean offer(T newItem) {
        boolean newAdded = true;
        // Store the pending items in order first; the new item is only stored
        // once they all succeed. On any failure the new item is queued instead,
        // as long as the queue is not full.
        int len = items.size();
        while (len-- > 0) {
            if (items.isEmpty())
                break;

            // Only the head is tried each round; stopping at the first failure keeps the original
            // order.
            T oldItem = items.get(0);
            if (!trySend(oldItem)) {
                newAdded = false;
                break;
            }
            items.remove(0);
        }

        if (newAdded) {
            newAdded = trySend(newItem);
        }
        String msg;
        if (!newAdded) {
            // When full, the new item is dropped and false returned, for example capacity 3 with 3
            // items waiting and the head still failing.
            if (items.size() >= capacity) {
                msg = "queue is full:" + items.size();
            } else {
                newAdded = items.add(newItem);
                msg = store.tag + " queue size:" + items.size();
            }
            SphereLog.error("DatabasePendingQueue", msg);
        }
        return newAdded;
    }

    public final boolean trySend(T item) {
        boolean ok = false;
        if (item instanceof byte[]) {
            ok = store.insertPayload((byte[]) item);
        } else if (item instanceof JSONObject) {
            // Holding the store lock makes the conversion and the insert one step.
            synchronized (store) {
                ok = store.insertPayload(CacheStore.toBytes((JSONObject) item));
            }
        } else {
            String msg = "not supported data type";
            // Unsupported types throw when debug logging is on; otherwise they are logged and
            // count as a failed send.
            if (SphereLog.isDebugEnabled()) {
                throw new RuntimeException(msg);
            } else {
                SphereLog.error("SPHERE", msg);
            }
        }
        return ok;
    }

    /**
     * Removes first item in the queue, this queue is FIFO
     *
     * @return success or not
     */
    public synchronized boolean poll() {
        if (items.isEmpty()) {
            return false;
        }
        items.remove(0);
        return true;
    }

    /**
     * Returns size of this queue
     *
     * @return size of the queue
     */
    public synchronized int size() {
        return items.size();
    }

    /** Same as {@link #offer(Object)}, under the name the event recorder uses. */
    public boolean add(T newItem) {
        return offer(newItem);
    }
}
