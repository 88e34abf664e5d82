/*
 * Task base whose work lives in execute. Its cancel has an empty body, so cancelling a subclass
 * that does not override it has no effect.
 */
package tasks;

public abstract class BaseTask extends AbstractTask {

    @Override
    public void cancel() {

    }

    public abstract void execute();

}
