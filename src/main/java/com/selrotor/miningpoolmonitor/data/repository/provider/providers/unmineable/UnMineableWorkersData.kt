/*
 * Groups worker data by mining algorithm, with one nullable UnMineableWorkersAlgorythm per
 * algorithm name, so any algorithm may be absent and must be null-checked before use.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.unmineable

import androidx.annotation.Keep

@Keep
data class UnMineableWorkersData(
    val autolykos: UnMineableWorkersAlgorythm?,
    val beamhash: UnMineableWorkersAlgorythm?,
    val etchash: UnMineableWorkersAlgorythm?,
    val ethash: UnMineableWorkersAlgorythm?,
    val firopow: UnMineableWorkersAlgorythm?,
    val kawpow: UnMineableWorkersAlgorythm?,
    val randomx: UnMineableWorkersAlgorythm?,
    val scrypt: UnMineableWorkersAlgorythm?,
    val sha256: UnMineableWorkersAlgorythm?,
    val zelhash: UnMineableWorkersAlgorythm?,
    val zhash: UnMineableWorkersAlgorythm?
)
