package ads;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb;

import java.util.List;

import app.coroutines.Continuation;

/**
 * Source of information about promoted pools and promoted pool status
 */
public interface ValreVoSource {
    /**
     * Get list of promoted pools
     */
    Object getPromotedPools(Continuation<? super List<? extends ValreVoDb>> continuation);

    /**
     * Check if currently promotion is active
     */
    Object isPromotionActive(Continuation<? super Boolean> continuation);

    /**
     * Check if promotion is seen by the user
     */
    Object isPromotionSeen(Continuation<? super Boolean> continuation);

}
