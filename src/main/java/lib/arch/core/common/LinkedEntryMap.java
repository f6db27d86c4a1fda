/*
 * Stores key/value pairs as a doubly linked list in insertion order, with key lookup by linear
 * scan over the nodes. putIfAbsent is the only way shown to add entries, and it keeps each key at
 * most once. Each call to iterator() creates an iterator bounded by the head and tail at that
 * moment and records it in a weak map of RemovalListener objects. SafeIterator.onEntryRemoved lets
 * an iterator shift its cursor and end past a node that leaves the list. Nodes are immutable
 * entries whose equality compares both key and value.
 */
package lib.arch.core.common;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V>
implements Iterable<Map.Entry<K, V>> {
    /**
     * First node in insertion order; head and tail are both null while the map is empty.
     */
    public Node<K, V> head;
    /**
     * Keys are weak, so an iterator the caller drops can be garbage-collected; the Boolean value
     * carries no meaning.
     */
    public WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;
    public Node<K, V> tail;

    /**
     * Returns the value already stored for the key; otherwise appends a new entry and returns null.
     */
    public V putIfAbsent(@NonNull K key, @NonNull V v) {
        Node<K, V> node = this.head;
        // Matches with key.equals, so the scan is O(n) and a key equal to an existing one is never
        // appended twice.
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        if (node != null) {
            return node.value;
        }
        Node<K, V> newNode = new Node<K, V>(key, v);
        ++this.size;
        Node<K, V> last = this.tail;
        // An empty list has no tail, so the new node becomes both head and tail.
        if (last == null) {
            this.head = newNode;
            this.tail = newNode;
            return null;
        }
        // Links both directions so that a node's previous and next pointers always agree.
        last.next = newNode;
        newNode.previous = last;
        this.tail = newNode;
        return null;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap other = (LinkedEntryMap)object;
        // Maps of different sizes are rejected before any entry is walked.
        if (this.size != other.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator = this.iterator();
        Iterator otherIterator = other.iterator();
        // Compares entries pairwise in order through Node.equals, so order matters: [a=1, b=2] and
        // [b=2, a=1] are unequal even though they hold the same pairs.
        while (iterator.hasNext() && otherIterator.hasNext()) {
            Map.Entry entry = iterator.next();
            Object otherEntry = otherIterator.next();
            if (entry == null && otherEntry != null) return false;
            if (entry != null && !entry.equals(otherEntry)) return false;
        }
        return !iterator.hasNext() && !otherIterator.hasNext();
    }

    @Override
    @NonNull
    public Iterator<Map.Entry<K, V>> iterator() {
        // The bounds are captured now, so the iterator stops at the current tail, and nodes
        // appended afterwards are not returned.
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<K, V>(this.head, this.tail);
        this.iterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = this.iterator();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next().toString());
            // Adds the separator only when another entry follows, giving "[a=1, b=2]"; an empty
            // map prints "[]".
            if (!iterator.hasNext()) continue;
            stringBuilder.append(", ");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static class AscendingIterator<K, V>
    extends SafeIterator<K, V> {
        public AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }
    }

    public static class Node<K, V>
    implements Map.Entry<K, V> {
        @NonNull
        public final K key;
        public Node<K, V> next;
        public Node<K, V> previous;
        @NonNull
        public final V value;

        public Node(@NonNull K k, @NonNull V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Node)) {
                return false;
            }
            Node other = (Node)object;
            // Both fields are non-null by contract, so they are dereferenced without a null check.
            if (!this.key.equals(other.key)) return false;
            if (!this.value.equals(other.value)) return false;
            return true;
        }

        @NonNull
        @Override
        public K getKey() {
            return this.key;
        }

        @NonNull
        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public V setValue(V v) {
            // Values are final, so entries are read-only once created.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    public static abstract class SafeIterator<K, V>
    implements Iterator,
    RemovalListener<K, V> {
        /**
         * end is the last node this iterator will return, and cursor is the next one; a null
         * cursor means iteration is finished.
         */
        public Node<K, V> end;
        public Node<K, V> cursor;

        public SafeIterator(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.cursor = node;
        }

        @Override
        public boolean hasNext() {
            if (this.cursor == null) return false;
            return true;
        }

        @Override
        public Object next() {
            Node<K, V> node = this.cursor;
            Node<K, V> last = this.end;
            // Once the returned node is end, or end is null, the cursor becomes null, so calling
            // next again returns null instead of throwing.
            this.cursor = node != last && last != null ? node.next : null;
            return node;
        }

        /**
         * Moves the iteration bounds past a node that is being removed from the map.
         */
        @Override
        public void onEntryRemoved(@NonNull Node<K, V> node) {
            // When the removed node is both cursor and end, nothing is left to visit and both are
            // cleared; the checks below then do nothing.
            if (this.end == node && node == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            // If only end is removed, the bound steps back one node, so iteration finishes at the
            // node before it.
            if (this.end == node) {
                this.end = this.end.previous;
            }
            if (this.cursor != node) return;
            Node<K, V> following = this.cursor;
            // A removed cursor moves to its successor unless it was the last bound. Example:
            // cursor b, end c, b removed gives cursor c.
            following = following == this.end || this.end == null ? null : this.cursor.next;
            this.cursor = following;
        }
    }

    public interface RemovalListener<K, V> {
        void onEntryRemoved(@NonNull Node<K, V> node);
    }

}
