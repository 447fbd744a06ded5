/*
 * Unbounded linked queue. g appends from any thread by swapping producerNode with getAndSet and
 * then linking the old tail. k removes from the consumerNode sentinel using plain reads and
 * lazySet. The consumer side has no compare-and-set, so k and clear are correct only when one
 * thread at a time calls them. Both references start on one empty sentinel, so the queue is empty
 * exactly when they point at the same node.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicReference;

import n8.f_2;

public final class ConcurrentQueue<T> implements f_2<T> {
    public final AtomicReference<Node<T>> producerNode;
    public final AtomicReference<Node<T>> consumerNode;

    public ConcurrentQueue() {
        AtomicReference<Node<T>> atomicReference = new AtomicReference();
        this.producerNode = atomicReference;
        AtomicReference<Node<T>> atomicReference2 = new AtomicReference();
        this.consumerNode = atomicReference2;
        Node<T> node = new Node();
        atomicReference2.lazySet(node);
        atomicReference.getAndSet(node);
    }

    @Override
    public T k() {
        AtomicReference atomicReference = consumerNode;
        Node head = (Node) atomicReference.get();
        Node next = (Node) head.get();
        if (next != null) {
            // The next node becomes the new sentinel, and its value is cleared so the queue no
            // longer holds the element.
            T obj = (T) next.value;
            next.value = null;
            atomicReference.lazySet(next);
            return obj;
        } else if (head == producerNode.get()) {
            return null;
        } else {
            // A producer has swapped the head but not linked its node yet; wait for the link.
            Node awaited;
            do {
                awaited = (Node) head.get();
            } while (awaited == null);
            T obj2 = (T) awaited.value;
            awaited.value = null;
            atomicReference.lazySet(awaited);
            return obj2;
        }
    }

    @Override
    public boolean g(T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        } else {
            // Nulls are rejected because k returns null to mean empty. The new node becomes the
            // tail first and is linked from the old tail second, which opens the short window that
            // k waits out.
            Node node = new Node(0);
            node.value = value;
            ((AtomicReference) producerNode.getAndSet(node)).lazySet(node);
            return true;
        }
    }

    @Override
    public boolean isEmpty() {
        return consumerNode.get() == producerNode.get();
    }

    @Override
    public void clear() {
        // Polls until k returns null or the queue reads empty. With A and B queued, the first pass
        // takes A, the second takes B, and then isEmpty ends the loop.
        while (k() != null && !isEmpty()) {
        }
    }

    public static final class Node<E> extends AtomicReference<Node<E>> {
        private static final long serialVersionUID = 2404266111789071508L;
        /**
         * Plain field, written before the node is published through getAndSet and lazySet and
         * cleared by the consumer when the node becomes the sentinel.
         */
        public E value;

        public Node() {
        }

        public Node(int i) {
        }
    }
}
