/*
 * Presents an array of ByteString segments as a read-only, random-access List without copying the
 * array. get and getSize read the array directly.
 */
package fenvotro;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class ByteStringList extends AbstractList<ByteString> implements RandomAccess {
    public static final int ZERO_INDEX = 0;
    public final ByteString[] segments;

    public ByteStringList(ByteString[] segments) {
        this.segments = segments;
    }

    @Override
    public final boolean contains(Object element) {
        // Rejects other types before the cast, so contains("x") returns false instead of throwing
        // ClassCastException. indexOf and lastIndexOf return -1 the same way.
        if (!(element instanceof ByteString)) return false;
        return super.contains((ByteString) element);
    }

    @Override
    public final ByteString get(int index) {
        // Has no bounds check of its own, so index 3 on a three-segment list throws
        // ArrayIndexOutOfBoundsException.
        return segments[index];
    }

    @Override
    public final int getSize() {
        return segments.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof ByteString)) return -1;
        return super.indexOf((ByteString) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof ByteString) return super.lastIndexOf((ByteString) element);
        return -1;
    }
}
