/*
 * Reads coin prices cached in the local store, publishes them through a state flow, and refreshes
 * stale ones from the public CoinGecko API. updatePrices first emits what the store holds. It then
 * selects coins whose entry is missing, older than maxAgeMillis, or held in a currency other than
 * the settings' price tag, and passes them to loadPrices. loadPrices maps symbols to CoinGecko
 * ids, fetches all their prices in one request, saves the results and emits again from the store.
 */
package price.coingecko

import android.util.Log
import api.ApiClient
import app.rate.Currency
import app.rate.RateSource
import app.network.RequestBatch
import app.request.RequestExecutor
import app.request.RequestResult
import app.state.SettingsStateHolder
import app.state2.PriceHistory
import com.selrotor.miningpoolmonitor.data.entity.Price
import com.selrotor.miningpoolmonitor.data.repository.price.coingecko.CoinSymbolInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale

// Keeps coin prices from CoinGecko in the local database and exposes them as a flow.
class CoinGeckoPriceRepository(
    private val dbDataSource: ApiClient,
    private val settingsRepository: SettingsStateHolder,
) : RateSource {
    /**
     * Shared by getRate, observeRates and both emits; refresh empties it until the next
     * updatePrices call.
     */
    private val priceState = MutableStateFlow<List<PriceHistory>>(emptyList())
    private val priceFlow: StateFlow<List<PriceHistory>> = priceState
    override fun refresh() {
        priceState.value = emptyList()
    }

    override fun getRate(type: String): PriceHistory? {
        return priceState.value.firstOrNull { it.price.type.equals(type, ignoreCase = true) }?.let {
            // loadPrices stores -1f when no price could be parsed, so such coins read here as
            // having no rate.
            if (it.price.price == -1f) {
                null
            } else {
                it
            }
        }
    }

    override suspend fun updatePrices(
        coinIds: List<String>,
        maxAgeMillis: Long,
    ) {
        val settings = settingsRepository.currentSettings

        val currencyName =
            try {
                // valueOf throws for a tag that is not a Currency constant, and that case becomes
                // null.
                Currency.valueOf(settings.priceTag).name
            } catch (e: IllegalArgumentException) {
                null
            }

        if (currencyName == null) {
            Log.e("CoinGeckoPrice", "How we can be here. Ignore price updating.")
            // Suspends for 60 seconds before giving up, so each call made while the tag is
            // unusable takes a minute.
            delay(60000)
            return
        }

        val prices = buildPrices(coinIds)
        priceState.emit(prices)
        // Reload coins whose price is missing, outdated or in another currency
        val newCoinIds =
            coinIds.filter { coinId ->
                val found = prices.firstOrNull { it.price.type.equals(coinId, true) }
                // For example, with maxAgeMillis 300000, a price saved 400000 ms ago is reloaded
                // even when its currency matches.
                found == null ||
                    System.currentTimeMillis() - found.price.lastUpdate > maxAgeMillis ||
                    found.price.currency != currencyName
            }

        if (newCoinIds.isEmpty()) return

        loadPrices(newCoinIds, currencyName)
    }

    override fun observeRates(): StateFlow<List<PriceHistory>> {
        return priceFlow
    }

    private fun buildPrices(coinIds: List<String>): List<PriceHistory> =
        coinIds.mapNotNull { coinId ->
            val prices = dbDataSource.getPrices(coinId)
            // Only the first stored row counts as current; a coin with no stored rows is dropped
            // from the list.
            val price = prices.firstOrNull()

            price?.let {
                // The second row becomes the previous price only when its currency matches the
                // current one; otherwise previous is null.
                val previous = prices.getOrNull(1)?.filterByCurrency(price.currency)
                PriceHistory(price, previous)
            }
        }

    fun Price.filterByCurrency(currency: String): Price? = takeIf { it.currency.equals(currency, true) }

    private suspend fun loadPrices(
        coinIds: List<String>,
        currencyName: String,
    ) {
        Log.i("CoinGeckoPrice", "Update prices for $coinIds")
        val coinsListUrl = "https://api.coingecko.com/api/v3/coins/list"
        val coinListRequestBatch = RequestBatch("CoinGeckoPrice. Coins list")
        val request = RequestBatch.Request<Array<CoinSymbolInfo>>(coinsListUrl)
        Log.d("Jumpy", "add object ${Array<CoinSymbolInfo>::class.java}")
        request.setResponseClass(Array<CoinSymbolInfo>::class.java)
        coinListRequestBatch.addRequest(request)
        val coinListResult = RequestExecutor.execute(coinListRequestBatch)
        val coinsListResponse =
            when (coinListResult) {
                is RequestResult.Error -> {
                    Log.e("CoinGeckoPrice", "Failed to get coins list.")
                    return
                }

                is RequestResult.Success -> coinListResult.data[coinsListUrl]
            }

        // Keys are lower-cased symbols; when several listed coins share a symbol, toMap keeps the
        // last one.
        val coinsTypes =
            (coinsListResponse as? Array<*>)?.mapNotNull { item ->
                (item as? CoinSymbolInfo)?.let {
                    it.symbol.lowercase(Locale.getDefault()) to it
                }
            }?.toMap() ?: emptyMap()

        val coinsToRead =
            coinIds.map {
                val coinType = it.lowercase(Locale.getDefault())
                // Unknown symbols map to a null id but stay in coinsToRead, so they are saved
                // below with the -1f marker.
                coinType to coinsTypes[coinType]?.id
            }.toMap()

        val coinGeckoIds = coinsToRead.values.filterNotNull()

        // Returns without saving anything when no requested symbol matched a listed coin.
        if (coinGeckoIds.isEmpty()) {
            return
        }

        val url = "https://api.coingecko.com/api/v3/simple/price?ids=${coinGeckoIds.joinToString(",")}&vs_currencies=$currencyName"

        val priceRequestBatch = RequestBatch("CoinGeckoPrice. Prices: ${coinIds.joinToString(",")}")
        val request1 = RequestBatch.Request<Map<*, *>>(url)
        Log.d("Jumpy", "add object ${Map::class.java}")
        request1.setResponseClass(Map::class.java)
        priceRequestBatch.addRequest(request1)
        // The price result is looked up by this tag, while the coins list result above is looked
        // up by its URL.
        val priceListRequestKey = request1.tag

        val priceResult = RequestExecutor.execute(priceRequestBatch)
        val priceResponse =
            when (priceResult) {
                is RequestResult.Error -> {
                    Log.e("CoinGeckoPrice", "Failed to get coins list.")
                    return
                }

                is RequestResult.Success -> priceResult.data[priceListRequestKey]
            }

        val operator = priceResponse as? Map<*, *>
        val prices =
            coinsToRead.map { it ->
                val data = operator?.get(it.value) as? Map<*, *>
                // The response maps each id to a map keyed by lower-case currency; toString then
                // toFloatOrNull accepts any numeric value, and an unknown id gives null.
                val price = data?.get(currencyName.lowercase(Locale.getDefault()))?.toString()?.toFloatOrNull()
                Price(type = it.key, currency = currencyName, price = price ?: -1f)
            }

        Log.i("CoinGeckoPrice", "Emit new prices $prices")
        prices.forEach { dbDataSource.savePrice(it) }
        // Rebuilds from the store rather than from prices, so each entry also gets its previous
        // row.
        val newPrices = buildPrices(coinIds)
        priceState.emit(newPrices)
    }
}
