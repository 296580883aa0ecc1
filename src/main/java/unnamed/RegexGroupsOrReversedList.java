/*
 * Read-only list with two modes fixed at construction. Kind 0 presents the groups of a regex
 * match, group 0 first, reading unmatched groups as empty strings; kind 1 presents another list in
 * reverse order without copying it. Each override switches on kind and either handles the mode
 * itself or defers to BaseReadOnlyList.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Kind 0 exposes the groups of a regex match, kind 1 a reversed view of a list.
 */
public final class RegexGroupsOrReversedList extends BaseReadOnlyList {
    public final byte kind;
    /**
     * A RegexMatchSequence for kind 0 or a List for kind 1; size and get read it on every call, so
     * later changes to a source list show through.
     */
    public final Object source;

    public RegexGroupsOrReversedList(RegexMatchSequence source) {
        super(0);
        this.kind = 0;
        this.source = source;
    }

    public RegexGroupsOrReversedList(List source) {
        super(0);
        this.kind = 1;
        this.source = source;
    }

    @Override
    public final int size2() {
        byte currentKind = kind;
        Object value = source;
        switch (currentKind) {
            case 0:
                // groupCount leaves out group 0, the whole match, hence the + 1; a pattern with
                // two groups gives size 3.
                return ((RegexMatchSequence) value).matcher.groupCount() + 1;
            default:
                return ((List) value).size();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        byte currentKind = kind;
        switch (currentKind) {
            case 0:
                // Group texts are all Strings, so any other type is reported absent without a
                // search; indexOf and lastIndexOf follow the same rule.
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
            default:
                return super.contains(obj);
        }
    }

    @Override
    public final Object get(int index) {
        byte currentKind = kind;
        Object value = source;
        switch (currentKind) {
            case 0:
                String group = ((RegexMatchSequence) value).matcher.group(index);
                // Matcher returns null for a group that took no part in the match; it is mapped to
                // an empty string so the list never yields null.
                if (group == null) {
                    return "";
                }
                return group;
            default:
                List list = (List) value;
                // The index is checked against ListUtils.lastIndex(this) and mirrored around it:
                // if that returns 2, index 0 reads list.get(2) and index 2 reads list.get(0).
                if (index < 0 || index > ListUtils.lastIndex(this)) {
                    throw new IndexOutOfBoundsException(StringBuilderUtils.surround(index, "Element index ", " must be in range [")
                            .append(new IntStepRange(0, ListUtils.lastIndex(this), 1)).append("].").toString());
                }
                return list.get(ListUtils.lastIndex(this) - index);
        }
    }

    @Override
    public final int indexOf(Object obj) {
        byte currentKind = kind;
        switch (currentKind) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.indexOf((String) obj);
            default:
                return super.indexOf(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        byte currentKind = kind;
        switch (currentKind) {
            // Only kind 1 needs its own iterator, starting at position 0 so iteration follows the
            // reversed order; kind 0 uses the base iterator.
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        byte currentKind = kind;
        switch (currentKind) {
            case 0:
                if (!(obj instanceof String)) {
                    return -1;
                }
                return super.lastIndexOf((String) obj);
            default:
                return super.lastIndexOf(obj);
        }
    }

    @Override
    public final ListIterator listIterator() {
        byte currentKind = kind;
        switch (currentKind) {
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public final ListIterator listIterator(int index) {
        byte currentKind = kind;
        switch (currentKind) {
            case 1:
                // The requested start index is handed to the reversed iterator, so it is a
                // position in the reversed order.
                return new ReversedListIterator(this, index);
            default:
                return super.listIterator(index);
        }
    }
}
