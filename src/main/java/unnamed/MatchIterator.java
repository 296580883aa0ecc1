/*
 * Splits a CharSequence into index ranges that lie between matches reported by a finder function,
 * and yields them lazily as an Iterator. advance asks the finder for the next (index, length)
 * match from nextSearch, emits the range from searchStart to that index, and moves past the match.
 * When no match remains, it emits the tail range and marks the end with nextSearch = -1. state
 * caches one lookahead (-1 not computed, 1 ready, 0 exhausted), so hasNext and next may be called
 * in any order.
 */
package unnamed;

import java.util.Iterator;

public final class MatchIterator implements Iterator, IteratorMarker {
    public final byte kind;
    public Object current;
    public int state;
    public final Object source;
    public int searchStart;
    public int nextSearch;

    public MatchIterator(MatchRequest request) {
        super();
        this.kind = 0;
        this.source = request;
        this.state = -1;
        this.searchStart = FlowEmitter.clamp(0, 0, ((CharSequence) request.input).length());
        this.nextSearch = this.searchStart;
    }

    public final void advance() {
        MatchRequest req = (MatchRequest) this.source;
        CharSequence input = (CharSequence) req.input;
        // A negative nextSearch means the tail range was already emitted, so the sequence is over.
        if (this.nextSearch < 0) {
            this.state = 0;
            this.current = null;
            return;
        }

        // nextSearch passes the input length only after an empty match at the very end. For
        // example, a length-3 input with an empty match at 3 sets nextSearch to 4.
        if (this.nextSearch > input.length()) {
            int start = this.searchStart;
            this.current = new IntRange(start, input.length() - 1, 1);
            this.nextSearch = -1;
        } else {
            // For "a,b" with a comma match at (1, 1), the first range runs from 0 to the match
            // index 1, and searchStart and nextSearch both become 2. The next call finds nothing
            // and yields the tail from 2 to 2.
            WidgetSizeEntry match = (WidgetSizeEntry) ((SuspendFunction2) req.finder).invoke(input, this.nextSearch);
            if (match == null) {
                int start = this.searchStart;
                this.current = new IntRange(start, input.length() - 1, 1);
                this.nextSearch = -1;
            } else {
                int index = ((Number) match.first).intValue();
                int length = ((Number) match.second).intValue();
                this.current = FlowEmitter.range(this.searchStart, index);
                int added = index + length;
                // an empty match moves the next search one position further
                this.nextSearch = length == 0 ? added + 1 : added;
                this.searchStart = added;
            }
        }

        this.state = 1;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                if (this.state == -1) {
                    this.advance();
                }
                return this.state == 1;
            default:
                throw null;
        }
    }

    @Override
    public final Object next() {
        byte kind = this.kind;
        IntRange result = null;
        switch (kind) {
            case 0:
                if (this.state == -1) {
                    this.advance();
                }
                if (this.state != 0) {
                    result = (IntRange) this.current;
                    this.current = null;
                    this.state = -1;
                } else {
                    ExceptionHelper.throwNoSuchElement();
                }
                return result;
            default:
                throw null;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Sets kind 1 and reuses the fields for a cursor, a depth and a source; tag is not stored.
     */
    public MatchIterator(Cursor cursor, int depth, Tag tag, Source source) {
        super();
        this.kind = 1;
        this.current = cursor;
        this.state = depth;
        this.source = source;
        this.searchStart = cursor.start;
    }
}
