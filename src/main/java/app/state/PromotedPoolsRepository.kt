package app.state

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb
import ads.ValreVoSource
import app.network.okhttp.NetworkStatus
import app.realm.clearPromotedPools
import app.realm.queryPromotedPools
import app.realm.savePromotedPools
import io.realm.Realm
import org.koin.core.component.KoinComponent

class PromotedPoolsRepository(
        context: Context,
        private val remoteConfig: ValreVoSource,
        val realm: Realm
) : KoinComponent {
    /**
     * A live data object containing a list of promoted pool ids.
     */
    private val valreVoIdsLiveData: MutableLiveData<List<String>> = MutableLiveData()

    val valreVoIds: LiveData<List<String>>
        get() = valreVoIdsLiveData

    /**
     * False while promoted pools are loading, true once loading has finished.
     */
    private val promotedEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val promotedEnabled: LiveData<Boolean>
        get() = promotedEnabledLiveData

    suspend fun updatePromotedPools(promotionEnabled: Boolean, activity: Activity) {
        // Skip if promoted pools are already loading or loaded.
        if (promotedEnabledLiveData.value != null) {
            Log.i("PromotedPools", "Ignore promote pools loading. Already started or loaded.")
            return
        }
        // A non-null value stops later calls at the check above, and false tells observers that
        // loading has begun.
        promotedEnabledLiveData.postValue(false)
        if (!promotionEnabled) {
            Log.d(
                    "PromotedPools",
                    "promotedPoolsMutableLiveData.postValue(null). Promotion is disabled."
            )
            // Observers get null ids, not an empty list, when promotion is off.
            valreVoIdsLiveData.postValue(null)
            promotedEnabledLiveData.postValue(true)
            return
        }

        // Publish the cached values first, then load new ones
        val cachedPools = realm.queryPromotedPools() ?: emptyList()
        Log.d("PromotedPools", "Restore from cache ${cachedPools.size} promoted pools")
        val cachedIds = cachedPools.map { it.poolProviderId }
        valreVoIdsLiveData.postValue(cachedIds)

        val updatedPools = reloadPromotionPools(activity)
        Log.d("PromotedPools", "Parsed ${updatedPools.size} promoted pools")

        // List equality compares element by element in order. When offline or disabled the reload
        // is empty, so a non-empty cache is cleared here.
        if (cachedPools != updatedPools) {
            Log.d("PromotedPools", "Delete cached ${cachedPools.size} promoted pools")

            // Replace the cached pools with the loaded ones
            realm.clearPromotedPools()
            Log.d("PromotedPools", "Store ${updatedPools.size} promoted pools")
            realm.savePromotedPools(updatedPools)
        }

        // Ids are re-read from Realm so they match what is stored. A null query result posts null.
        val newPools = realm.queryPromotedPools()
        val ids = newPools?.map { it.poolProviderId }
        valreVoIdsLiveData.postValue(ids)
        // True is posted only after the final ids, so observers see finished data once it flips.
        promotedEnabledLiveData.postValue(true)
    }

    /**
     * Retrieve promoted pools from the remote configuration service.
     *
     * Returns an empty list when the device is offline or promoted pools are disabled.
     */
    private suspend fun reloadPromotionPools(activity: Activity): List<ValreVoDb?> {
        val context = activity.applicationContext

        // Check that the device is connected, otherwise log it and return no pools.
        if (!NetworkStatus.isConnected(context)) {
            Log.d(
                    "PromotedPools",
                    "promotedPoolsMutableLiveData.postValue(null). Phone is not connected to internet."
            )
            return emptyList()
        }

        // Check if promoted pools are enabled.
        if (!remoteConfig.isPromotedPoolsEnabled()) {
            Log.d("PromotedPools", "PromotedPools are disabled.")
            return emptyList()
        }
        // The list may hold null entries, and they are passed through unchanged.
        val pools: List<ValreVoDb?> = remoteConfig.getPromotedPools()
        Log.d("PromotedPools", "Loaded ${pools.size} pools")
        return pools
    }
}
