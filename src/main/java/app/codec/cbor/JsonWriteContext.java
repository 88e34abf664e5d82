/*
 * Tracks where a writer is in nested structures: type 0 is the root, 1 an array and 2 an object,
 * each level linked to its parent. Each context keeps one child instance and reuses it through
 * reset, so there is at most one live child per level and a caller must be done with a child
 * before asking for the next. An optional DuplicateDetector, with a child detector per level,
 * makes setCurrentName throw StreamParseException on a repeated name. expectedEntryCount is -1
 * when the count is unknown, and expectMoreValues compares the running index against it.
 */
package app.codec.cbor;

import ioutil.CharEscapes;

import streaming.SourceLocation;
import streaming.StreamContext;
import streaming.StreamParseException;

import validation.DuplicateDetector;

public final class JsonWriteContext extends StreamContext {
    protected String currentName;
    protected Object currentValue;
    protected JsonWriteContext child = null;
    protected final JsonWriteContext parent;
    protected final DuplicateDetector duplicateDetector;
    protected int expectedEntryCount;

    public JsonWriteContext(JsonWriteContext jsonWriteContext, DuplicateDetector detector, int type, int expectedEntryCount) {
        this.parent = jsonWriteContext;
        this.duplicateDetector = detector;
        this.type = type;
        this.expectedEntryCount = expectedEntryCount;
        // Starts at -1 so that the first expectMoreValues call moves the index to 0.
        this.index = -1;
    }

    /**
     * A Throwable from the detector, or the StreamParseException built here, is passed to rethrow,
     * so the method declares no checked exceptions.
     */
    private void checkDuplicate(DuplicateDetector detector, String name) {
        try {
            if (detector.isDuplicate(name)) {
                throw new StreamParseException(null, "Duplicate field '" + name + "'", detector.findLocation());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static JsonWriteContext createRoot(DuplicateDetector detector) {
        return new JsonWriteContext(null, detector, 0, -1);
    }

    @Override // StreamContext
    public String getCurrentName() {
        return this.currentName;
    }

    @Override // StreamContext
    public Object getCurrentValue() {
        return this.currentValue;
    }

    @Override // StreamContext
    public void setCurrentValue(Object value) {
        this.currentValue = value;
    }

    /**
     * Reuses the cached child when there is one; otherwise it creates the child with a child of
     * this detector, or with none when this context has no detector.
     */
    public JsonWriteContext createChildArrayContext(int i) {
        JsonWriteContext jsonWriteContext = this.child;
        if (jsonWriteContext == null) {
            JsonWriteContext childContext = new JsonWriteContext(this, this.duplicateDetector == null ? null : this.duplicateDetector.child(), 1, i);
            this.child = childContext;
            return childContext;
        }
        jsonWriteContext.reset(1, i);
        return jsonWriteContext;
    }

    public JsonWriteContext createChildObjectContext(int i) {
        JsonWriteContext jsonWriteContext = this.child;
        if (jsonWriteContext == null) {
            JsonWriteContext childContext = new JsonWriteContext(this, this.duplicateDetector == null ? null : this.duplicateDetector.child(), 2, i);
            this.child = childContext;
            return childContext;
        }
        jsonWriteContext.reset(2, i);
        return jsonWriteContext;
    }

    /**
     * Increments the index and reports whether it has not yet reached the expected count: with a
     * count of 2, calls return true (0), true (1), then false (2). With a count of -1 the index
     * counts up from 0 and the result stays true.
     */
    public boolean expectMoreValues() {
        int i = this.index + 1;
        this.index = i;
        return i != this.expectedEntryCount;
    }

    public int getEntryCount() {
        return this.expectedEntryCount;
    }

    @Override // StreamContext
    public JsonWriteContext getParent() {
        return this.parent;
    }

    public SourceLocation startLocation(Object source) {
        // Built only from the given source and constants; nothing in this context affects it.
        return new SourceLocation(source, 1L, -1, -1);
    }

    /**
     * A count of 0 still counts as known; only negative values mean unknown.
     */
    public boolean hasEntryCount() {
        return this.expectedEntryCount >= 0;
    }

    /**
     * Clearing the name, the value and the detector stops a reused child from reporting the
     * earlier child's name or flagging names seen there as duplicates.
     */
    protected void reset(int type, int expectedEntryCount) {
        this.type = type;
        this.expectedEntryCount = expectedEntryCount;
        this.index = -1;
        this.currentName = null;
        this.currentValue = null;
        DuplicateDetector detector = this.duplicateDetector;
        if (detector != null) {
            detector.reset();
        }
    }

    @Override // StreamContext
    public String toString() {
        // Renders root as "/", an array as its current index in brackets such as "[3]", and an
        // object as the quoted current name in braces, or a question mark in braces when no name
        // is set.
        int i;
        StringBuilder sb = new StringBuilder(64);
        int contextType = this.type;
        if (contextType == 0) {
            sb.append("/");
        } else if (contextType == 1) {
            sb.append('[');
            sb.append(getCurrentIndex());
            i = 93;
            sb.append((char) i);
        } else if (contextType == 2) {
            sb.append('{');
            if (this.currentName != null) {
                sb.append('\"');
                CharEscapes.appendQuoted(sb, this.currentName);
                i = 34;
            } else {
                i = 63;
            }
            sb.append((char) i);
            i = 125;
            sb.append((char) i);
        }
        return sb.toString();
    }

    /**
     * The name is stored before the duplicate check, so it remains current even when the check
     * throws.
     */
    public void setCurrentName(String name) {
        this.currentName = name;
        DuplicateDetector detector = this.duplicateDetector;
        if (detector != null) {
            checkDuplicate(detector, name);
        }
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast has no runtime check, so the Throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
