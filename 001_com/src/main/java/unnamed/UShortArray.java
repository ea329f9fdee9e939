/*
 * Presents a short[] as a read-only Collection whose elements are UShort objects. Each instance
 * method delegates to a static helper that takes the raw array, so the same logic also works on an
 * unwrapped short[]. Every mutating Collection method throws UnsupportedOperationException. The
 * array is stored as given, not copied, and the static set writes into it directly, so the
 * contents can still change underneath.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.UShort;
import kotlin.collections.b;

public final class UShortArray implements Collection, KMappedMarker {

    public final short[] storage;

    public UShortArray(short[] storage) {
        super();
        this.storage = storage;
    }

    public static UShortArray wrap(short[] storage) {
        return new UShortArray(storage);
    }

    /**
     * Creates a zero-filled array of the given size. checkStorage only null-checks it and returns
     * the same array, so a negative size fails in the allocation with NegativeArraySizeException.
     */
    public static short[] allocate(int size) {
        return UShortArray.checkStorage(new short[size]);
    }

    public static short[] checkStorage(short[] storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        return storage;
    }

    public static boolean contains(short[] storage, short value) {
        return b.D(storage, value);
    }

    /**
     * An empty elements collection returns true without looking at storage. Otherwise the loop
     * stops with false at the first element that is not a UShort or for which b.D(storage, value)
     * is false. For elements [a, "x"], the String "x" makes it false even if a matches.
     */
    public static boolean containsAll(short[] storage, Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        boolean empty = elements.isEmpty();
        if(!empty) {
            for(Object element: ((Iterable)elements)) {
                if(((element instanceof UShort)) && b.D(storage, ((UShort)element).h())) {
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Only another UShortArray can be equal. A raw short[] or any other Collection always compares
     * unequal.
     */
    public static boolean equals(short[] storage, Object other) {
        if(!(other instanceof UShortArray)) {
            return false;
        }
        if(!Intrinsics.areEqual(storage, ((UShortArray)other).storage())) {
            return false;
        }
        return true;
    }

    /**
     * The only bounds check is the array's own, so an index outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException, here and in set.
     */
    public static final short get(short[] storage, int index) {
        return UShort.d(storage[index]);
    }

    public static int getSize(short[] storage) {
        return storage.length;
    }

    public static int hashCode(short[] storage) {
        return Arrays.hashCode(storage);
    }

    public static boolean isEmpty(short[] storage) {
        return storage.length == 0;
    }

    public static Iterator iterator(short[] storage) {
        return new ShortIterator(storage);
    }

    /**
     * Writes straight into the array. The change shows through every UShortArray wrapping that
     * array, even though the Collection methods reject modification.
     */
    public static final void set(short[] storage, int index, short value) {
        storage[index] = value;
    }

    public static String toString(short[] storage) {
        return "UShortArray(storage=" + Arrays.toString(storage) + ")";
    }

    @Override
    public boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Anything that is not a UShort, such as a plain Short or Integer, is never reported as
     * contained.
     */
    @Override
    public final boolean contains(Object element) {
        if(!(element instanceof UShort)) {
            return false;
        }

        return this.contains(((UShort)element).h());
    }

    @Override
    public boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return UShortArray.containsAll(this.storage, elements);
    }

    @Override
    public boolean equals(Object other) {
        return UShortArray.equals(this.storage, other);
    }

    public boolean contains(short value) {
        return UShortArray.contains(this.storage, value);
    }

    @Override
    public int hashCode() {
        return UShortArray.hashCode(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return UShortArray.isEmpty(this.storage);
    }

    @Override
    public Iterator iterator() {
        return UShortArray.iterator(this.storage);
    }

    public int getSize() {
        return UShortArray.getSize(this.storage);
    }

    @Override
    public boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return this.getSize();
    }

    /**
     * Returns the backing array itself, not a copy, so writes through it change this collection.
     */
    public final short[] storage() {
        return this.storage;
    }

    @Override
    public Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public String toString() {
        return UShortArray.toString(this.storage);
    }

    /**
     * Walks the array from index 0. index is the next position to read and advances only when an
     * element is returned.
     */
    public static final class ShortIterator implements Iterator, KMappedMarker {
        public int index;
        public final short[] array;

        public ShortIterator(short[] array) {
            super();
            Intrinsics.checkNotNullParameter(array, "array");
            this.array = array;
        }

        public short nextShort() {
            int current = this.index;
            short[] values = this.array;
            if(current < values.length) {
                this.index = current + 1;
                return UShort.d(values[current]);
            }

            // Past the end, index equals the array length, so a fourth nextShort on a
            // three-element array throws with the message "3".
            throw new NoSuchElementException(String.valueOf(this.index));
        }

        @Override
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override
        public Object next() {
            return UShort.a(this.nextShort());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
