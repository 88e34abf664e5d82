package app.pool.prohashing

import app.analytics.RequestsCache
import callbacks.ResultCallback
import com.selrotor.miningpoolmonitor.data.entity.Request
import io.crossbar.autobahn.wamp.Session
import tasks.BooleanResultTask
import java.util.UUID

/**
 * One call of the Prohashing live API over a ready WAMP session, with the API key as argument.
 * The result list (null on failure) goes to the listener, which ends the task through the
 * callback. The call and its answer are kept in the RequestsCache, as RequestBatch keeps its own.
 */
class SubscriptionRequest(
  private val session: Session,
  private val procedure: String,
  private val address: String,
  private val uniqueId: String,
  private val cache: RequestsCache,
  private val listener: Listener
) : BooleanResultTask() {

  interface Listener {
    fun onUpdate(result: List<Any>?, cb: ResultCallback<Boolean>)
  }

  override fun executeWithCallback(statusCallback: ResultCallback<Boolean>) {
    val requestId = UUID.randomUUID().toString()
    cache.saveRequest(Request(requestId, uniqueId, procedure, "", "", false, System.currentTimeMillis(), "WAMP", "", address))
    session.call(procedure, address).whenComplete { result, error ->
      cache.updateResponse(requestId, result?.results.toString(), error?.message.orEmpty(), error == null)
      listener.onUpdate(result?.results, statusCallback)
    }
  }
}
