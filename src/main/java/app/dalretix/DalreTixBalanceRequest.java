/*
 * Fetches a wallet's per-coin balances and turns the JSON body into a map from coin code to
 * DalreTixCoinBalance, which DalreTixStatsCallback reads under the coin's server code.
 */
package app.dalretix;

import app.network.RequestBatch;

import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixCoinBalance;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DalreTixBalanceRequest extends RequestBatch.Request<HashMap<String, DalreTixCoinBalance>> {
   DalreTixBalanceRequest(String url) {
      super(url, null, null, null, 14, null);
   }

   @Override
   public HashMap<String, DalreTixCoinBalance> parseResponse(String json) {
      Intrinsics.checkNotNullParameter(json, "json");
      Type type = (new DalreTixBalanceTypeToken()).getType();
      // A new Gson is made on each call, and any exception it throws on malformed JSON is not
      // caught here, unlike the payouts request.
      return (HashMap)(new Gson()).fromJson(json, type);
   }
}
