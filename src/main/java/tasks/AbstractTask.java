package tasks;

public abstract class AbstractTask {

    public abstract void cancel();
}
