/*
 * Task scheduled through runOnMainThread that assembles one StatsDb from the parsed stats and
 * balance responses, the precomputed last share time and the online workers, then passes it to
 * onStats. Every response field is null-checked, so a missing stats or balance response yields
 * defaults, not an exception. The defaults differ per field: 0 for current hashrate and balance,
 * and no-data values for average hashrate and valid shares.
 */
package provider.flexpool;

import kotlin.jvm.internal.Lambda;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WorkerDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolBalanceResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolBalanceResult;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolStatsResponse;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.flexpool.FlexpoolStatsResult;

import app.coin.CoinInfo;
import app.coin.StatsListener;

import io.realm.RealmList;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class StatsBuildTask extends Lambda implements Function0 {
    final FlexpoolBalanceResponse $balanceResponse;
    final CoinInfo $coin;
    final StatsListener $listener;
    /**
     * Online workers only, as filtered by StatsBatchCallback. They are copied into a new RealmList
     * when the record is built.
     */
    final List<WorkerDb> $nicesWorkers;
    final FlexpoolStatsResponse $statsResponse;
    final String $uniqueId;
    /**
     * Latest lastShare among those workers, or the no-data long when none is online.
     */
    final long $validLastShare;

    StatsBuildTask(String str, FlexpoolStatsResponse flexpoolStatsResponse, long j, FlexpoolBalanceResponse flexpoolBalanceResponse, CoinInfo coinInfo, StatsListener statsListener, List<? extends WorkerDb> list) {
        super(0);
        this.$uniqueId = str;
        this.$statsResponse = flexpoolStatsResponse;
        this.$validLastShare = j;
        this.$balanceResponse = flexpoolBalanceResponse;
        this.$coin = coinInfo;
        this.$listener = statsListener;
        this.$nicesWorkers = (List<WorkerDb>) list;
    }

    public final void saveStats() {
        String str = this.$uniqueId;
        FlexpoolStatsResponse flexpoolStatsResponse = this.$statsResponse;
        float f = 0.0f;
        Double currentHashrateValue;
        FlexpoolStatsResult result;
        if (flexpoolStatsResponse != null && (result = flexpoolStatsResponse.getResult()) != null) {
            currentHashrateValue = result.getCurrentEffectiveHashrate();
        } else {
            currentHashrateValue = null;
        }
        // A missing current hashrate becomes 0.0f, while a missing average becomes the no-data
        // float, so zero and absent look the same in this field.
        float currentEffectiveHashrate = currentHashrateValue == null ? 0.0f : (float) currentHashrateValue.doubleValue();
        FlexpoolStatsResponse flexpoolStatsResponse2 = this.$statsResponse;
        Float f2 = null;
        FlexpoolStatsResult result1 = flexpoolStatsResponse2 == null ? null : flexpoolStatsResponse2.getResult();
        Double averageEffectiveHashrate;
        if (!(result1 == null || (averageEffectiveHashrate = result1.getAverageEffectiveHashrate()) == null)) {
            f2 = Float.valueOf((float) averageEffectiveHashrate.doubleValue());
        }
        float b = f2 == null ? StatsDb.Companion.getNoDataFloat() : f2.floatValue();
        FlexpoolStatsResponse flexpoolStatsResponse3 = this.$statsResponse;
        FlexpoolStatsResult result2 = flexpoolStatsResponse3 == null ? null : flexpoolStatsResponse3.getResult();
        // Valid shares fall back to the no-data long only when the whole stats result is absent.
        long validShares = result2 == null ? StatsDb.Companion.getNoDataLong() : (long) result2.getValidShares();
        long j = this.$validLastShare;
        FlexpoolBalanceResponse flexpoolBalanceResponse = this.$balanceResponse;
        FlexpoolBalanceResult result3;
        Double balance;
        if (!(flexpoolBalanceResponse == null || (result3 = flexpoolBalanceResponse.getResult()) == null || (balance = result3.getBalance()) == null)) {
            // The balance is scaled by the coin's balance corrector and narrowed to float. For
            // example, a raw 2.5E18 times a corrector of 1.0E-18 gives 2.5f. A missing balance
            // stays 0.0f.
            f = (float) (balance.doubleValue() * this.$coin.getBalanceCorrector());
        }
        float defaultFloat = StatsDb.Companion.getNoDataFloat();
        RealmList realmList = new RealmList();
        realmList.addAll(this.$nicesWorkers);
        // The timestamp is read when the task runs. Both int fields always take
        // StatsDb.defaultInt(), and the float after the balance always takes the no-data float.
        StatsDb statsDb = new StatsDb(System.currentTimeMillis(), str, currentEffectiveHashrate, b, StatsDb.defaultInt(), StatsDb.defaultInt(), validShares, j, f, defaultFloat, realmList);
        this.$listener.onStats(statsDb);
    }

    @Override
    public Object invoke() {
        saveStats();
        return Unit.INSTANCE;
    }
}
