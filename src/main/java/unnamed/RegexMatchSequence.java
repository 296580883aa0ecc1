/*
 * Holds a regex Matcher with its input string and builds a group collection at once. The group
 * value list is created only on the first getGroups call, and later calls return that cached list.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatchSequence {
    public final Matcher matcher;
    public final String input;

    public final GroupCollection groupIterator;

    public GroupValueList cachedGroups;

    public RegexMatchSequence(Matcher matcher, String str) {
        this.matcher = matcher;
        this.input = str;
        this.groupIterator = new GroupCollection(this, (byte) 0);
    }

    public final List getGroups() {
        GroupValueList groups = this.cachedGroups;
        if (groups == null) {
            groups = new GroupValueList(this);
            this.cachedGroups = groups;
        }
        groups.getClass();
        return groups;
    }
}
