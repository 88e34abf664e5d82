package app.rate;

import java.util.List;

import kotlinx.coroutines.flow.i_2;

import ok.w_2;

import app.state2.PriceHistory;

import app.coroutines.d_2;

/**
 * Rates are looked up by a plain currency code string, not by the Currency enum.
 */
public interface RateSource {
    void refresh();

    PriceHistory getRate(String currencyCode);

    /**
     * Suspending call; the last parameter is the coroutine continuation.
     */
    Object loadHistory(List<String> currencies, long start, final d_2<? super w_2> coroutine);

    i_2<List<PriceHistory>> observeRates();
}
