package app.dalretix;

import com.selrotor.miningpoolmonitor.data.repository.provider.providers.dalretix.DalreTixCoinBalance;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Keeps the full generic type so Gson builds DalreTixCoinBalance values rather than untyped maps.
 */
public final class DalreTixBalanceTypeToken extends TypeToken<HashMap<String, DalreTixCoinBalance>> {
   DalreTixBalanceTypeToken() {
   }
}
