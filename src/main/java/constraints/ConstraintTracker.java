package constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Tracks a piece of state and notifies the registered listeners whenever it changes.
 *
 * @param <T> The type of the tracked state
 */
public abstract class ConstraintTracker<T> {

    private static final String TAG = Logger.tagWithPrefix("ConstraintTracker");

    protected final Context mAppContext;
    protected final TaskExecutor mTaskExecutor;

    private final Set<ConstraintListener<T>> mListeners = new LinkedHashSet<>();
    T mCurrentState;
    private final Object mLock = new Object();

    ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        mAppContext = context.getApplicationContext();
        mTaskExecutor = taskExecutor;
    }

    /**
     * Adds a listener to this tracker.
     *
     * @param listener The new listener
     */
    public void addListener(ConstraintListener<T> listener) {
        synchronized (mLock) {
            // A listener that is already registered is ignored, with no extra callback and no
            // restart of tracking.
            if (mListeners.add(listener)) {
                // Only the first listener reads the initial state and starts tracking; later ones
                // reuse the state already held.
                if (mListeners.size() == 1) {
                    mCurrentState = getInitialState();
                    Logger.get().debug(TAG, String.format("%s: initial state = %s", getClass()
                            .getSimpleName(), mCurrentState));
                    startTracking();
                }
                // The new listener gets the current state at once, on the caller's thread and
                // while the lock is held.
                listener.onConstraintChanged(mCurrentState);
            }
        }
    }

    /**
     * Remove a listener from this tracker.  References are <b>strongly</b> held.
     *
     * @param listener The listener that will be removed
     */
    public void removeListener(ConstraintListener<T> listener) {
        synchronized (mLock) {
            // Tracking stops only when the last listener leaves; removing an unknown listener
            // changes nothing.
            if (mListeners.remove(listener) && mListeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /**
     * Sets the current state to the specified value, informing the listeners only if the value
     * has changed.
     *
     * @param newState The new state
     */
    public void setState(final T newState) {
        synchronized (mLock) {
            // Null-safe equality: an identical or equal state returns without notifying anyone.
            if (mCurrentState == newState || (mCurrentState != null
                                              && mCurrentState.equals(newState))) {
                return;
            }
            mCurrentState = newState;

            // Copy taken under the lock, so listeners added or removed after this point do not
            // change who is told.
            final List<ConstraintListener<T>> listenersList = new ArrayList<>(mListeners);
            mTaskExecutor.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (ConstraintListener<T> listener : listenersList) {
                        // Reads the field when the task runs, not newState, so a quick second
                        // change may deliver the newer value to both queued runs.
                        listener.onConstraintChanged(mCurrentState);
                    }
                }
            });
        }
    }

    /**
     * @return The initial state.
     */
    public abstract T getInitialState();

    /**
     * Starts tracking the state.
     */
    public abstract void startTracking();

    /**
     * Stops tracking the state
     */
    public abstract void stopTracking();
}
