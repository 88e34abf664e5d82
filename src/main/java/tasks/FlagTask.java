/*
 * Task base whose work lives in run. Its cancel does nothing unless a subclass overrides it.
 */
package tasks;

public abstract class FlagTask extends AbstractTask {

    @Override
    public void cancel() {

    }

    public abstract void run();

}
