package app.dalretix;

import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixTransactionResponse;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Keeps the generic type so Gson deserializes values as DalreTixTransactionResponse.
 */
public final class DalreTixTransactionsTypeToken extends TypeToken<Map<String, ? extends DalreTixTransactionResponse>> {
   DalreTixTransactionsTypeToken() {
   }
}
