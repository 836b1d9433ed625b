/*
 * Presents either an Object[] or an ArrayStore through the Collection interface, and each method
 * switches on the kind set at construction to pick its branch. The array branch answers queries by
 * scanning or copying the array, and it throws UnsupportedOperationException from add, addAll,
 * clear, remove, removeAll and retainAll. The store branch reads count, itemAt and indexOf, and it
 * changes the shared store through removeAt and clear. add and addAll still throw in the store
 * branch.
 */
package app.collect;

import checks.Preconditions;
import iterators.ArrayIterator;
import store.ArrayStore;
import store.ArrayStoreIterator;
import store.BaseArrayStore;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

// kind 0 wraps a read-only Object[]; any other kind is a live view of an ArrayStore
public final class WrappedCollection implements Collection {
    /**
     * Chooses the branch in each method: 0 selects the array path and any other value the store
     * path.
     */
    public final int kind;
    /**
     * Holds an Object[] when kind is 0 and an ArrayStore otherwise; it is cast on every call.
     */
    public final Object backing;

    @Override
    public final boolean containsAll(Collection collection) {
        boolean allFound;
        boolean result = true;
        // Both branches stop at the first element of the argument that is not contained, and an
        // empty argument gives true. For an array [a, b], containsAll([b, c]) finds b, misses c
        // and returns false.
        switch (this.kind) {
            case 0:
                // Only the array branch checks the argument through Preconditions before
                // iterating.
                Preconditions.checkParameter("elements", collection);
                Iterable iterable = (Iterable) collection;
                if (!((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        if (!contains(it.next())) {
                            result = false;
                            break;
                        }
                    }
                }
                break;
            default:
                Iterator it2 = collection.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        if (!contains(it2.next())) {
                            allFound = false;
                            break;
                        }
                    } else {
                        allFound = true;
                        break;
                    }
                }
                result = allFound;
                break;
        }
        return result;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                Object obj = this.backing;
                return new ArrayIterator((Object[]) obj);
            default:
                return new ArrayStoreIterator((ArrayStore) this.backing, 1);
        }
    }

    @Override
    public final Object[] toArray() {
        switch (this.kind) {
            case 0:
                Object[] array2 = (Object[]) this.backing;
                // Asking copyOf for Object[].class makes the result a plain Object[] even when the
                // backing array has a narrower runtime type such as String[]. The copy also keeps
                // callers from writing into the backing array.
                Object copyOf = Arrays.copyOf(array2, array2.length, Object[].class);
                Preconditions.checkExpression("copyOf(...)", copyOf);
                return (Object[]) copyOf;
            default:
                BaseArrayStore arrayStore = (ArrayStore) this.backing;
                int count = arrayStore.count;
                // Takes a snapshot of the store at this moment, filled in index order through
                // itemAt.
                Object[] objArr = new Object[count];
                for (int i = 0; i < count; i++) {
                    objArr[i] = arrayStore.itemAt(i);
                }
                return objArr;
        }
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        Object[] objArr2;
        switch (this.kind) {
            case 0:
                Preconditions.checkParameter("array", objArr);
                return Preconditions.collectionToArray(this, objArr);
            default:
                BaseArrayStore arrayStore = (ArrayStore) this.backing;
                int count = arrayStore.count;
                // Follows the Collection.toArray(T[]) contract: an array that is too small is
                // replaced by a new one of the same component type that is exactly count long;
                // otherwise the caller's array is filled in place.
                if (objArr.length < count) {
                    objArr2 = (Object[]) Array.newInstance(objArr.getClass().getComponentType(), count);
                } else {
                    objArr2 = objArr;
                }
                for (int i = 0; i < count; i++) {
                    objArr2[i] = arrayStore.itemAt(i);
                }
                // A longer array gets null right after the last element. For example, a String[5]
                // given for 3 items is filled at 0 to 2, index 3 is set to null and index 4 is
                // left as it was.
                if (objArr2.length > count) {
                    objArr2[count] = null;
                }
                return objArr2;
        }
    }

    /**
     * No check ties kind to the type of the backing object; a mismatch appears as a
     * ClassCastException when a method casts backing.
     */
    public WrappedCollection(int kind, Object obj) {
        this.kind = kind;
        this.backing = obj;
    }

    @Override
    public final boolean add(Object obj) {
        // Neither branch supports adding; only the exception message differs.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            // Empties the shared store itself, so every other holder of that store sees it empty.
            default:
                ((ArrayStore) this.backing).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        boolean found = false;
        switch (this.kind) {
            case 0:
                Object obj2 = this.backing;
                Preconditions.checkParameter("<this>", (Object[]) obj2);
                int index = 0;
                Object[] objArr = (Object[]) obj2;
                // Null is found by identity with ==, and any other value by calling the argument's
                // own equals on each element. For an array [x, null], contains(null) stops at
                // index 1 and returns true.
                if (obj != null) {
                    int length = objArr.length;
                    while (true) {
                        if (index < length) {
                            if (obj.equals(objArr[index])) {
                                break;
                            }
                            index++;
                        } else {
                            // -1 marks not found, which the index >= 0 test below turns into
                            // false.
                            index = -1;
                            break;
                        }
                    }
                } else {
                    int length2 = objArr.length;
                    index = 0;
                    while (true) {
                        if (index < length2) {
                            if (objArr[index] == null) {
                                break;
                            }
                            index++;
                        } else {
                            index = -1;
                            break;
                        }
                    }
                }
                if (index >= 0) {
                    found = true;
                }
                return found;
            default:
                if (((ArrayStore) this.backing).indexOf(obj) >= 0) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        boolean empty = false;
        switch (this.kind) {
            case 0:
                if (((Object[]) this.backing).length == 0) {
                    empty = true;
                }
                return empty;
            default:
                return ((ArrayStore) this.backing).isEmpty();
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean removed;
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                BaseArrayStore arrayStore = (ArrayStore) this.backing;
                // Only the first occurrence found by indexOf is removed; when the element is
                // absent the store is left as it is and false is returned.
                int index = arrayStore.indexOf(obj);
                if (index < 0) {
                    removed = false;
                } else {
                    arrayStore.removeAt(index);
                    removed = true;
                }
                return removed;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                BaseArrayStore arrayStore = (ArrayStore) this.backing;
                // count is a local copy that is decremented with each removeAt, so the loop bound
                // follows the shrinking store. For a store [a, b, a], removeAll({a}) removes a at
                // 0, b shifts to 0 and stays, then a now at 1 is removed, leaving [b] and
                // returning true.
                int count = arrayStore.count;
                for (int i = 0; i < count; i++) {
                    if (collection.contains(arrayStore.itemAt(i))) {
                        arrayStore.removeAt(i);
                        // step back so the element shifted into this slot is checked too
                        i--;
                        count--;
                        changed = true;
                    }
                }
                return changed;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean changed = false;
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                BaseArrayStore arrayStore = (ArrayStore) this.backing;
                // Works as the mirror of removeAll: elements the argument lacks are removed, so
                // retainAll with an empty collection empties the store. For a store [a, b],
                // retainAll({b}) removes a and returns true.
                int count = arrayStore.count;
                for (int i = 0; i < count; i++) {
                    if (!collection.contains(arrayStore.itemAt(i))) {
                        arrayStore.removeAt(i);
                        // step back so the element shifted into this slot is checked too
                        i--;
                        count--;
                        changed = true;
                    }
                }
                return changed;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((Object[]) this.backing).length;
            default:
                return ((ArrayStore) this.backing).count;
        }
    }
}
