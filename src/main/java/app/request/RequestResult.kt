package app.request

/**
 * Outcome of a RequestBatch run by RequestExecutor: every parsed answer keyed by its request's tag,
 * or the first failure.
 */
sealed class RequestResult {
    class Success(val data: Map<String, Any>) : RequestResult()

    class Error(val exception: Exception) : RequestResult()
}
