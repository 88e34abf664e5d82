package app.request

import app.network.RequestBatch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspending form of RequestBatch.execute: resumes once the batch calls back.
 */
object RequestExecutor {
    suspend fun execute(batch: RequestBatch): RequestResult =
        suspendCancellableCoroutine { continuation ->
            batch.execute(object : RequestBatch.RequestCallback {
                override fun onSuccess(results: Map<String, Any>) {
                    if (continuation.isActive) continuation.resume(RequestResult.Success(results))
                }

                override fun onError(exception: Exception) {
                    if (continuation.isActive) continuation.resume(RequestResult.Error(exception))
                }
            })
        }
}
