/*
 * Reads feature flags and promoted pool entries from Firebase Remote Config. Each public method
 * first calls fetchAndActivate, which turns the Firebase task into a suspending call. That call
 * resumes with the full parameter map, or with an empty map on any failure, so lookups fall back
 * to false or an empty list. The init block sets the defaults and the fetch interval before any
 * method can fetch.
 */
package ads

import android.util.Log
import app.util.ContinuationUtilsKt.resumeIfActive
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.ValreVoDb
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.gson.Gson
import java.util.concurrent.TimeUnit

/**
 * Implementation of [ValreVoSource] which download data from Firebase Remote Config.
 */
class FirebaseRemoteConfigRepository : ValreVoSource {

  /**
   * Shared Firebase singleton, set up once in init; every lookup reads its `all` map after a
   * fetch.
   */
  private val config: FirebaseRemoteConfig

  init {
    // Three hours is 10800 seconds; within that window Firebase serves fetches from its cached
    // values instead of the server.
    val minimumTimeoutInSeconds: Long = TimeUnit.HOURS.toSeconds(3)

    Log.d("RemoteConfig", "Update interval: $minimumTimeoutInSeconds")

    config = FirebaseRemoteConfig.getInstance()
    val configSettings = FirebaseRemoteConfigSettings.Builder()
      .setMinimumFetchIntervalInSeconds(minimumTimeoutInSeconds)
      .build();
    config.setDefaultsAsync(R.xml.remote_config_defaults)
    config.setConfigSettingsAsync(configSettings)
  }

  override suspend fun isBillingEnabled(): Boolean {
    // A missing key or the empty failure map both give false.
    return fetchAndActivate()["billing_enabled"]?.asBoolean() ?: false
  }

  override suspend fun isPromotedPoolsEnabled(): Boolean {
    return fetchAndActivate()["promotion_enabled"]?.asBoolean() ?: false
  }

  /**
   * Each key with the "pp_" prefix holds one pool as JSON; the key "pp_abc" gives poolProviderId
   * "abc".
   */
  override suspend fun getPromotedPools(): List<ValreVoDb> {
    return fetchAndActivate()
      .filter { entry: Map.Entry<String, FirebaseRemoteConfigValue> ->
        entry.key.startsWith("pp_")
      }
      .map {
        try {
          val json = it.value.asString()
          Gson().fromJson(json, ValreVoDb::class.java).apply {
            this.poolProviderId = it.key.removePrefix("pp_")
          }
        } catch (e: Exception) {
          e.printStackTrace()
          ValreVoDb() // we will filter out this value
        }
      }
      .filter {
        // Keeps only entries with a non-blank id, name and url; the next step then keeps only
        // promoted ones.
        it.poolProviderId.isNotBlank() && it.name != null && (it.name?.isNotBlank() ?: false) &&
          it.url != null && (it.url?.isNotBlank() ?: false)
      }
      .filter { it.promoted }
  }

  private suspend fun fetchAndActivate(): Map<String, FirebaseRemoteConfigValue> =
    suspendCancellableCoroutine { continuation ->
      try {
        // On a failed task this listener and FetchFailureListener both run, so both resume through
        // resumeIfActive, and reading it.result then throws into the catch below.
        config.fetchAndActivate().addOnCompleteListener(OnCompleteListener {
          try {
            Log.d(
              "RemoteConfig",
              "Config params update. isSuccessful ${it.isSuccessful} updated: ${it.result}"
            )
            // config.all merges the XML defaults with activated server values.
            resumeIfActive(continuation, config.all)
          } catch (e: Exception) {
            e.printStackTrace()
            resumeIfActive(continuation, mapOf())
          }
        }).addOnFailureListener(FetchFailureListener(continuation))

      } catch (e: Exception) {
        // Covers exceptions thrown while starting the fetch, before any listener is attached.
        Log.d("RemoteConfig", "Config params update failed. Reason: ${e.message}")
        e.printStackTrace()
        resumeIfActive(continuation, mapOf())
      }
    }

  /**
   * Resumes the waiting caller with an empty map when the fetch task fails.
   */
  private class FetchFailureListener constructor(private val cont: CancellableContinuation<Map<String, FirebaseRemoteConfigValue>>) :
    OnFailureListener {


    override fun onFailure(it: Exception) {
      Log.d("RemoteConfig", "Config params update failed. Reason: FailureListener")
      resumeIfActive(cont, mapOf())
    }

  }

  companion object

}
