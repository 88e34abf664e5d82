/*
 * Task base whose work reports a Boolean through the ResultCallback given to executeWithCallback.
 * Its cancel is empty unless overridden.
 */
package tasks;

import callbacks.ResultCallback;

public abstract class BooleanResultTask extends AbstractTask {

    @Override
    public void cancel() {

    }

    public abstract void executeWithCallback(ResultCallback<Boolean> statusCallback);

}
