package app.provider.rplant;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.coin.CoinInfo;
import app.coin.CoinLookup;
import app.coin.StatsListener;
import app.format.WalletCoin;
import app.format.WalletTypeMapperKt;
import app.util.ThreadUtil;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.znomp.rplant.RplantGeneralResponse;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.network.RequestBatch;

/**
 * Fetches one miner record per wallet from the pool API. Wallets whose coin is not listed below
 * get empty stats.
 */
public final class RplantPoolProvider extends WalletCoin {

    /**
     * The third argument here is a path segment inserted into the API URL, not a server address.
     * For example, "cpuchain" gives ".../poolminer2/cpuchain/<addr>".
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(new CoinInfo[]{new CoinInfo("CPUchain", "CPU", "cpuchain", false, 1.0, "h/s"), new CoinInfo("Nadir", "NAD", "nadir", false, 1.0, "h/s"), new CoinInfo("Kevacoin", "KVA", "kevacoin", false, 1.0, "h/s"), new CoinInfo("Ring", "", "ring", false, 1.0, "h/s"), new CoinInfo("IsotopeC", "", "isotopec", false, 1.0, "h/s"), new CoinInfo("Yenten", "YTN", "yenten", false, 1.0, "h/s"), new CoinInfo("KryptoFranc", "KYF", "kryptofranc", false, 1.0, "h/s"), new CoinInfo("Sprint Coin", "SPRX", "sprint", false, 1.0, "h/s"), new CoinInfo("Nooncoin", "NOON", "nooncoin", false, 1.0, "h/s"), new CoinInfo("BitCore", "BTX", "bitcore", false, 1.0, "h/s"), new CoinInfo("Sugarchain", "SUGAR", "sugarchain", false, 1.0, "h/s"), new CoinInfo("MicroBitcoin", "MBC", "microbitcoin", false, 1.0, "h/s"), new CoinInfo("LightBit", "LITB", "lightbit", false, 1.0, "h/s"), new CoinInfo("UraniumX", "URX", "uranium-x", false, 1.0, "h/s"), new CoinInfo("Bellcoin", "BELL", "bellcoin", false, 1.0, "h/s"), new CoinInfo("Gleec Coin", "GLEEC", "gleec", false, 1.0, "h/s"), new CoinInfo("Cranepay", "CRP", "cranepay", false, 1.0, "h/s"), new CoinInfo("Qureno", "QRN", "qureno", false, 1.0, "h/s"), new CoinInfo("Xolentum", "XOL", "xolentum", false, 1.0, "h/s"), new CoinInfo("BlakeStar2", "", "blakestar2", false, 1.0, "h/s"), new CoinInfo("GravityCoin", "GXX", "gxx", false, 1.0, "h/s"), new CoinInfo("Bitzeny", "ZNY", "bitzeny", false, 1.0, "h/s"), new CoinInfo("Swamp Coin", "SWAMP", "swamp", false, 1.0, "h/s"), new CoinInfo("Veco", "VECO", "veco", false, 1.0, "h/s"), new CoinInfo("koto", "KOTO", "koto", false, 1.0, "h/s"), new CoinInfo("Resistance", "RES", "resistance", false, 1.0, "h/s"), new CoinInfo("Documentchain", "DMS", "documentchain", false, 1.0, "h/s"), new CoinInfo("Gold Cash", "GOLD", "goldcash", false, 1.0, "h/s"), new CoinInfo("Zelantus", "ZELS", "zelantus", false, 1.0, "h/s"), new CoinInfo("Curvehash", "CURVE", "curvehash", false, 1.0, "h/s")});

    @Override
    public long getLastSyncTime() {
        return 1607800000000L;
    }

    @Override
    public Pool getPool() {
        return new Pool("Rplant Pool", "https://pool.rplant.xyz");
    }

    @Override
    public String getCoinId() {
        return "RplantPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return WalletTypeMapperKt.toWalletTypes(this.coins);
    }

    @Override
    public String getWalletAddress(WalletDb walletDb) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        // Always returns the pool site URL whatever the wallet is. The wallet is only
        // null-checked.
        return getPool().getUrl();
    }

    @Override
    public void requestBalance(final WalletDb walletDb, final StatsListener statsListener) {
        Intrinsics.checkNotNullParameter(walletDb, "wallet");
        Intrinsics.checkNotNullParameter(statsListener, "statsListener");
        // An invalid wallet still produces exactly one callback, an empty StatsDb on the main
        // thread, and no request is made.
        if (!walletDb.isValid()) {
            ThreadUtil.Companion.runOnMainThread(() -> {
                statsListener.onStats(new StatsDb(walletDb));
                return Unit.INSTANCE;
            });
            return;
        }
        // A coin missing from the list is handled like an invalid wallet: empty stats and no
        // request.
        CoinInfo coin = CoinLookup.findForWallet$default(this.coins, walletDb, null, 2, null);
        if (coin == null) {
            ThreadUtil.Companion.runOnMainThread(() -> {
                statsListener.onStats(new StatsDb(walletDb));
                return Unit.INSTANCE;
            });
            return;
        }
        String addr = walletDb.getAddr();
        String uniqueId = walletDb.getUniqueId();
        RequestBatch requestBatch = new RequestBatch(walletDb);
        // Example: coin "Yenten" with address "Y1" gives ".../poolminer2/yenten/Y1". The address
        // is appended as is, without encoding.
        final String requestUrl = "https://api.pool.rplant.xyz/api/poolminer2/" + coin.getServer() + "/" + addr;
        RequestBatch.Request request = new RequestBatch.Request<>(requestUrl, null, null, null, 14, null);
        Log.d("Jumpy", Intrinsics.stringPlus("add object ", RplantGeneralResponse.class));
        request.setResponseClass(RplantGeneralResponse.class);
        requestBatch.getRequests().add(request);
        request.prepare();
        // The listener gets the request URL because the loaded results are keyed by it.
        requestBatch.execute(new RplantLoadListener(statsListener, walletDb, requestUrl, addr, uniqueId));
    }
}
