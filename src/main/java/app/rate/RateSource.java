/*
 * Contract for rate data: refresh, update prices for given coin ids within a maximum age, read one
 * currency's price history, or observe every history as a Flow.
 */
package app.rate;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import app.state2.PriceHistory;

import kotlin.coroutines.Continuation;

public interface RateSource {
    void refresh();

    PriceHistory getRate(String currencyCode);

    /**
     * Suspending call; the last parameter is the coroutine continuation.
     */
    Object updatePrices(List<String> coinIds, long maxAgeMillis, final Continuation<? super Unit> coroutine);

    Flow<List<PriceHistory>> observeRates();
}
