package ads

import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb

/**
 * Source of information about promoted pools and promoted pool status
 */
interface ValreVoSource {
    /**
     * Get list of promoted pools
     */
    suspend fun getPromotedPools(): List<ValreVoDb>

    /**
     * Check if billing is enabled
     */
    suspend fun isBillingEnabled(): Boolean

    /**
     * Check if promoted pools are enabled
     */
    suspend fun isPromotedPoolsEnabled(): Boolean

}
