/*
 * Fetches a Prohashing account's unpaid balances and worker list over a WAMP websocket and hands
 * the result to a StatsListener as a StatsDb. requestBalance opens the session and arms a
 * 30-second timer. Once the session is ready, subscribeUpdates queues two subscription tasks: it
 * stores the miner update and publishes when the balance update arrives. The pending updates and
 * the timer live in Ref.ObjectRef holders shared by these callbacks, so the path that finishes
 * first can cancel the timer. Old Android, an invalid wallet, null miner data, a disconnect or the
 * timeout each end in requestStats, which emits an empty StatsDb unless stored stats are under 30
 * seconds old.
 */
package app.pool.prohashing

import app.analytics.RequestsCache
import android.content.Context
import android.os.Build
import android.util.Log
import client.ApiClientBuilder
import callbacks.ResultCallback
import app.coin.StatsListener
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.BalanceExtendedDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool
import app.format.WalletCoin
import io.crossbar.autobahn.wamp.Client
import io.crossbar.autobahn.wamp.Session
import io.crossbar.autobahn.wamp.auth.ChallengeResponseAuth
import io.crossbar.autobahn.wamp.types.TransportOptions
import io.realm.RealmList
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import app.realm.findLatestStatsForWallet
import app.realm.getDefaultRealm
import app.util.ThreadUtil

class ProhashingPoolProvider : WalletCoin() {
  /**
   * Runs inside the session's ready callback. The miner subscription only records its result,
   * while the balance subscription ends the session and publishes. The published workers are
   * therefore whatever miner data had arrived by then, or null.
   */
  private fun subscribeUpdates(
    walletTag: String,
    address: String,
    uniqueId: String,
    sessionToLeave: Session,
    statsListener: StatsListener,
    wallet: WalletDb,
    fAllMinerUpdates: Ref.ObjectRef<List<Any>?>,
    fAllBalanceUpdates: Ref.ObjectRef<List<Any>?>,
    timeoutTimer: Ref.ObjectRef<Timer?>,
    readySession: io.crossbar.autobahn.wamp.Session
  ) {
    Log.d(logTag, "$walletTag" + "addOnReadyListener")
    val apiClient = ApiClientBuilder().build()

    // client here is the class's lazily resolved RequestsCache, not the WAMP Client local to
    // requestBalance.
    apiClient.addTask(
      SubscriptionRequest(
        readySession, "f_all_miner_updates", address, uniqueId, client,
        object : SubscriptionRequest.Listener {
          override fun onUpdate(
            result: List<Any>?,
            cb: ResultCallback<Boolean>
          ) {

            when {
              result == null -> {
                // No data: leave the session and fall back to the stored stats.
                sessionToLeave.leave()
                apiClient.close()
                // Cancelling the timer stops the 30-second fallback from calling requestStats a
                // second time.
                timeoutTimer.element?.cancel()
                timeoutTimer.element = null
                requestStats(statsListener, wallet)
              }
              else           -> {
                fAllMinerUpdates.element = result
              }
            }
            cb.onComplete()
          }
        }
      )
    )

    apiClient.addTask(
      SubscriptionRequest(
        readySession, "f_all_balance_updates", address, uniqueId, client,
        object : SubscriptionRequest.Listener {
          override fun onUpdate(
            result: List<Any>?,
            cb: ResultCallback<Boolean>
          ) {
            fAllBalanceUpdates.element = result
            sessionToLeave.leave()
            apiClient.close()
            timeoutTimer.element?.let {
              it.cancel()
              it.purge()
            }
            timeoutTimer.element = null
            // Balance updates are passed as statsList and miner updates as balancesList, which
            // matches how publishStats reads each one.
            publishStats(
              fAllBalanceUpdates.element,
              fAllMinerUpdates.element,
              statsListener,
              wallet,
              uniqueId
            )
          }
        }
      )
    )

    apiClient.start()
  }

  private val logTag = "ProhashingPoolProvider"

  /**
   * Resolved from Koin on first use and shared by every SubscriptionRequest this provider creates.
   */
  private val client by lazy { getKoin().get<RequestsCache>() }

  override fun getAddressLine(context: Context) =

    IdLine(context.getString(R.string.api_key_label), "")

  override fun getLastSyncTime(): Long
    = 1564602341936L

  override fun getPool(): Pool
    = Pool("Prohashing", "https://prohashing.com")
  override fun getCoinId(): String
    = "ProhushingPoolProvider"

  override fun getWalletTypes(): List<WalletTypeDb>
    = listOf()

  override fun getWalletAddress(wallet: WalletDb) = pool.url

  override fun supportsBalance() = true

  /**
   * Below Android N, or for an invalid wallet, skips the network and goes straight to
   * requestStats.
   */
  override fun requestBalance(wallet: WalletDb, statsListener: StatsListener) {


    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      if (wallet.isValid) {

        val wallet1 = wallet
        val address = wallet1.addr
        val uniqueId = wallet1.uniqueId
        // These mutable holders let the ready listener, the subscription callbacks and the timer
        // task read and clear the same values after this method returns.
        val timeoutTimer = Ref.ObjectRef<Timer?>()
        val fAllMinerUpdates = Ref.ObjectRef<List<Any>?>()
        val fAllBalanceUpdates = Ref.ObjectRef<List<Any>?>()
        // Log prefix made of the last five characters of the address plus a space, e.g.
        // "abcdef1234" gives "f1234 "; substring needs an address of at least five characters.
        val walletTag = "${address.substring(address.length - 5, address.length)} "
        Log.d(logTag, "${walletTag}connectToProhashing wss://live.prohashing.com:443/ws")
        val session = io.crossbar.autobahn.wamp.Session()
        io.crossbar.autobahn.wamp.Session.LOGGER.d("ProhashingPoolProvider Logger is initialized")

        session.addOnReadyListener { readySession ->
          subscribeUpdates(
            walletTag,
            address,
            uniqueId,
            session,
            statsListener, wallet, fAllMinerUpdates, fAllBalanceUpdates, timeoutTimer,
            readySession
          )
        }
        // A dropped connection falls back to the stored stats through requestStats.
        session.addOnDisconnectListener { session, wasClean ->
          Log.d(logTag, "${walletTag}addOnDisconnectListener")
          requestStats(statsListener, wallet)

        }
        val auth = ChallengeResponseAuth("web", "web")
        val client = Client(session, "wss://live.prohashing.com:443/ws", "mining", auth)
        val transportOptions = TransportOptions()

        // 10 * 1024 * 1024 = 10,485,760 bytes for frame payloads.
        transportOptions.setMaxFramePayloadSize(10 * 1024 * 1024)
        client.connect(transportOptions)


        // Wraps session.leave so that a failure on the timer thread is printed and reported
        // instead of propagating.
        fun leave() {
          try {
            session.leave()
          } catch (e: Exception) {
            e.printStackTrace()
            getService().reportException(null, e)
          }
        }
        // Falls back to the stored stats when no balance update arrives in time.
        val timer = Timer()
        timeoutTimer.element = timer

        // Delay is 30 * 1000 = 30,000 ms. The task cancels its own Timer so that the timer thread
        // ends after this single run.
        timer.schedule(object : TimerTask() {
          override fun run() {
            Log.d(logTag, "${walletTag} timeout timer")
            requestStats(statsListener, wallet)
            leave()
            timer.cancel()
          }
        }, 30 *  //seconds
            1000)

      } else requestStats(statsListener, wallet)
    } else {
      requestStats(statsListener, wallet)
    }
  }

  /**
   * Synchronized only covers posting to the main thread; the Realm lookup and the listener call
   * run later there. If the wallet's latest stored stats are younger than 30 seconds, e.g. updated
   * 12,000 ms ago, nothing is emitted; otherwise StatsDb(wallet) is sent. The Realm is closed
   * before the listener runs.
   */
  @Synchronized
  private fun requestStats(statsListener: StatsListener, wallet: WalletDb) {
    ThreadUtil.runOnMainThread {
      var canProceed = true
      getDefaultRealm().let { realm ->
        realm.findLatestStatsForWallet(wallet)?.let { statsDb ->
          if (System.currentTimeMillis() - statsDb.lastUpdate < 30 * 1000) {
            Log.d(logTag, "handleResponse call ignored.")
            canProceed = false
          }
        }
        realm.close()
      }
      if (canProceed) statsListener.onStats(StatsDb(wallet))
    }
  }

  /**
   * Parsing runs on the calling thread, and only building and emitting the StatsDb is posted to
   * the main thread.
   */
  @Synchronized
  private fun publishStats(
    statsList: List<Any>?,
    balancesList: List<Any>?,
    statsListener: StatsListener,
    wallet: WalletDb,
    subKey: String
  ) {

    // The first element of the miner updates holds the list of workers.
    val workers: List<WorkerDb> =
      (balancesList?.firstOrNull() as List<*>?).orEmpty().map { unserialized ->
        val result = unserialized as Map<*, *>
        WorkerDb(
          result["miner_name"]?.toString().orEmpty(),
          result["coin_name"]?.toString(),
          result["hashrate"]?.toString()?.toDouble()?.toFloat() ?: 0.0f,
          result["share_count"]?.toString()?.toLong() ?: StatsDb.Companion.noDataLong,
          StatsDb.Companion.noDataLong
        )
      }

    // The first element of the balance updates maps coin names to unpaid balances.
    val balanceExtended: List<BalanceExtendedDb> = (statsList?.firstOrNull() as Map<*, *>?).orEmpty().let {
      // Copies into a map that holds no null keys, so entry.key can be used as non-null.
      val mutableMap = mutableMapOf<Any, Any?>()
      it.forEach { entry ->
        if (entry.key != null) {
          mutableMap[entry.key!!] = entry.value
        }
      }
      val entries = mutableMap.asIterable()
      // Each value is parsed as a Float, entries of zero or less are dropped, and the rest are
      // sorted largest first, e.g. {BTC=0.5, LTC=0, DOGE=2} gives DOGE 2.0 then BTC 0.5.
      entries.map { entry ->
        BalanceExtendedDb(
          subKey, entry.key.toString(),
          entry.value.toString().toFloat()
        )
      }.filter { balanceExtendedDb -> balanceExtendedDb.balanceUnpaid > 0.0f }
        .sortedByDescending { balanceExtendedDb -> balanceExtendedDb.balanceUnpaid }
    }
    ThreadUtil.runOnMainThread {
      // With neither workers nor positive balances, falls back to StatsDb(wallet) instead of a
      // record filled with noData placeholders.
      val statsDb = if (workers.isNotEmpty() || balanceExtended.isNotEmpty())
        StatsDb(
          System.currentTimeMillis(), wallet.uniqueId,
          StatsDb.Companion.noDataFloat, StatsDb.Companion.noDataFloat,
          StatsDb.Companion.noDataInt, StatsDb.Companion.noDataInt,
          StatsDb.Companion.noDataLong, StatsDb.Companion.noDataLong,
          StatsDb.Companion.noDataFloat, StatsDb.Companion.noDataFloat,
          RealmList<BalanceExtendedDb>().also { db ->
            db.addAll(balanceExtended)
          },
          RealmList<WorkerDb>().also { db ->
            db.addAll(workers)
          }
        )
      else
        StatsDb(wallet)
      statsListener.onStats(
        statsDb
      )
    }
  }

}
