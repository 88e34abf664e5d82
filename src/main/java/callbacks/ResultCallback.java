package callbacks;

/**
 * Given to a task by ApiClient: onComplete ends the task, onError runs it again.
 */
public interface ResultCallback<T> {

    void onComplete();

    void onError(Exception e);
}
