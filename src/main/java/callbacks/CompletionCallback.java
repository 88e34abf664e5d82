package callbacks;

/**
 * Told by ApiClient once every task of the client has ended.
 */
public interface CompletionCallback {

    void onComplete();

    void onError(Exception e);
}
