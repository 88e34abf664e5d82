/*
 * Wraps the account summary with an Int status code and a message; data may be null.
 */
package com.selrotor.miningpoolmonitor.provider.providers.prileza

import androidx.annotation.Keep

@Keep
internal data class PrilezaGeneralInfoResponse(
    val code: Int?,
    val data: PrilezaGeneralInfoData?,
    val message: String?
)
