/*
 * Fetches a wallet's payouts and parses the JSON object into a map whose values are
 * DalreTixTransactionResponse records.
 */
package app.dalretix;

import app.network.RequestBatch;

import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixTransactionResponse;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DalreTixTransactionsRequest extends RequestBatch.Request<Map<String, ? extends DalreTixTransactionResponse>> {
   DalreTixTransactionsRequest(String url) {
      super(url, null, null, null, 14, null);
   }

   @Override
   public Map<String, DalreTixTransactionResponse> parseResponse(String json) {
      Intrinsics.checkNotNullParameter(json, "json");
      Map map = null;

      try {
         Type transactionsType = (new DalreTixTransactionsTypeToken()).getType();
         map = (Map)(new Gson()).fromJson(json, transactionsType);
      } catch (Exception e) {
         // an unparseable response yields null
      }

      // The batch then receives null instead of an exception, and DalreTixTransactionsCallback
      // turns that into its "No payouts result" error.
      return map;
   }
}
