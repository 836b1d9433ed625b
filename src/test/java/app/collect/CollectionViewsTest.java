/*
 * Checks collection views against java.util expectations. A FixedList's subList reads through to
 * its parent, refuses writes and bad ranges, and prints a self-reference as a placeholder. A
 * WrappedCollection built with 0 over an array acts as a read-only copy. One built with 1 over an
 * ArrayStore deletes from the store through removeAll, retainAll and its iterator, but still
 * refuses add. The last test checks interleave, which alternates characters when the first string
 * is one longer.
 */
package app.collect;

import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;

import store.ArrayStore;

public class CollectionViewsTest {
    /**
     * Builds a FixedList whose contents are the given varargs, supplying only itemCount and get.
     */
    static FixedList letters(String... items) {
        return new FixedList() {
            public int itemCount() { return items.length; }
            public Object get(int i) { return items[i]; }
        };
    }

    @Test
    public void subListReadsThroughAndRefusesWrites() {
        FixedList list = letters("a", "b", "c", "d", "e");
        // The view covers indexes 1 to 3, which hold b, c and d. Its own subList(1, 3) counts from
        // the view's start, giving c and d. Index 3 fails with the view's size of 3 in the
        // message, not the parent's 5.
        List view = list.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), view);
        assertEquals("[c, d]", view.subList(1, 3).toString());
        assertThrows(UnsupportedOperationException.class, () -> view.set(0, "x"));
        assertEquals("index: 3, size: 3", assertThrows(IndexOutOfBoundsException.class, () -> view.get(3)).getMessage());
        // A toIndex of 6 runs past the parent's 5 items and is an index error, while fromIndex
        // greater than toIndex is an argument error.
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(2, 6));
        assertThrows(IllegalArgumentException.class, () -> list.subList(3, 2));
        // A list that contains itself prints a placeholder instead of recursing forever.
        FixedList self = new FixedList() {
            public int itemCount() { return 1; }
            public Object get(int i) { return this; }
        };
        assertEquals("[(this Collection)]", self.toString());
    }

    @Test
    public void arrayKindIsAReadOnlyCopy() {
        // toArray hands out a copy, so writing into the returned array leaves the backing array
        // untouched.
        Object[] backing = {"a", null};
        WrappedCollection c = new WrappedCollection(0, backing);
        assertTrue(c.contains(null) && c.containsAll(Collections.singleton("a")) && !c.contains("b"));
        c.toArray()[0] = "z";
        assertEquals("a", backing[0]);
        assertArrayEquals(new String[]{"a", null}, c.toArray(new String[0]));
        assertEquals("Operation is not supported for read-only collection",
                assertThrows(UnsupportedOperationException.class, () -> c.add("b")).getMessage());
    }

    @Test
    public void storeKindRemovesFromTheStore() {
        ArrayStore store = new ArrayStore();
        for (String s : "a b b c b".split(" ")) store.add(s);
        WrappedCollection c = new WrappedCollection(1, store);
        // Every b in the store goes, leaving a and c. A target array with room to spare is filled
        // in place and returned, with a null just after the last element.
        assertTrue(c.removeAll(Collections.singleton("b")));
        assertEquals(Arrays.asList("a", "c"), Arrays.asList(c.toArray()));
        String[] big = {"x", "x", "x", "x"};
        assertSame(big, c.toArray(big));
        assertArrayEquals(new String[]{"a", "c", null, "x"}, big);
        // The iterator's remove deletes a from the store. retainAll with an empty set then empties
        // the store itself.
        Iterator it = c.iterator();
        it.next();
        it.remove();
        assertEquals(Collections.singletonList("c"), Arrays.asList(c.toArray(new String[0])));
        assertTrue(c.retainAll(Collections.emptySet()) && store.isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> c.add("d"));
    }

    @Test
    public void interleaveTakesOneLongerFirst() {
        assertEquals("adbec", app.core.StringUtils.interleave("abc", "de"));
        assertThrows(IllegalArgumentException.class, () -> app.core.StringUtils.interleave("a", "bcd"));
    }
}
