package com.selrotor.miningpoolmonitor.data.repository.provider.providers.prileza

import androidx.annotation.Keep

/**
 * code is Int here, unlike the Double code in PrilezaPaymentInfoResponse.
 */
@Keep
data class PrilezaGeneralInfoResponse(
    val code: Int?,
    val data: PrilezaGeneralInfoData?,
    val message: String?
)
