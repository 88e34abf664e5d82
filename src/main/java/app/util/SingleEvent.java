/*
 * Wraps a value so that getContentIfNotHandled returns it only on the first call and null on every
 * later call; a null content therefore looks the same as an already handled one.
 */
package app.util;

public class SingleEvent<T> {
    private final T content;
    private boolean handled;

    /**
     * Returns the content and prevents its use again.
     */
    public final T getContentIfNotHandled() {
        T value = null;
        if (!this.handled) {
            this.handled = true;
            value = content;
        }
        return value;
    }

    public SingleEvent(final T content) {
        this.content = content;
    }


}
