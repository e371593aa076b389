/*
 * Mutable list view that writes straight through to an ArrayList without copying it. get, set and
 * removeAt map the index through d.P, add maps it through d.Q, and size and clear act on the
 * backing list as is. Iteration, including iterator(), uses ReversedList$listIterator$1 starting
 * at position 0 or at the given index.
 */
package app.util.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.collections.AbstractMutableList;
import kotlin.collections.ReversedList$listIterator$1;

import app.util.list.d;

public final class ReversedList extends AbstractMutableList {
    /**
     * Backing list; the same object the caller passed in, so changes on either side show in the
     * other.
     */
    public final ArrayList list;

    public ReversedList(ArrayList list) {
        this.list = list;
    }

    @Override
    public final int getSize() {
        return this.list.size();
    }

    @Override
    public final void add(int i, Object element) {
        this.list.add(d.Q(i, this), element);
    }

    @Override
    public final Object removeAt(int i) {
        return this.list.remove(d.P(i, this));
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final Object get(int i) {
        return this.list.get(d.P(i, this));
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedList$listIterator$1(this, 0);
    }

    @Override
    public final Object set(int i, Object element) {
        return this.list.set(d.P(i, this), element);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ReversedList$listIterator$1(this, i);
    }
}
