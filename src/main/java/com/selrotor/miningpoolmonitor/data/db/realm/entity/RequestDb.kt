package com.selrotor.miningpoolmonitor.data.db.realm.entity

import com.selrotor.miningpoolmonitor.data.entity.Request
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One recorded pool request and its answer, kept for problem reports.
 */
open class RequestDb(
    @PrimaryKey
    var requestId: String = "",
    var walletId: String = "",
    var url: String = "",
    var response: String = "",
    var error: String = "",
    var status: Boolean = false,
    var timestamp: Long = System.currentTimeMillis(),
    var requestType: String = "",
    var headers: String = "",
    var params: String = ""
) : RealmObject() {

    // Null when the managed object is no longer valid
    fun convert(): Request? {
        return if (isValid) Request(requestId, walletId, url, response, error, status, timestamp, requestType, headers,
                params) else null
    }

    companion object {
        fun fromRequest(request: Request): RequestDb {
            return RequestDb(request.requestId, request.walletId, request.url, request.response, request.error,
                    request.status, request.timestamp, request.requestType, request.headers, request.params)
        }
    }
}
