/*
 * Top-level wrapper whose only field is the nullable workers payload.
 */
package com.selrotor.miningpoolmonitor.data.repository.provider.providers.sigmapool

import androidx.annotation.Keep

@Keep
data class SigmapoolWorkersResponse(
    val payload: SigmapoolWorkersPayload?
)
