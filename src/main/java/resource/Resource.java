package resource;

/**
 * One value handed from a view model to its screen.
 */
public final class Resource<T> {
    private final T data;

    public Resource(T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }
}
