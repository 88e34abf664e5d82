/*
 * Multipool provider where the wallet address field holds an API key rather than a coin address.
 * requestBalance builds a single-request RequestBatch for the api4 endpoint and sets the response
 * class to MultiPoolUserDashboardResponse. It passes the results to DashboardResultCallback, which
 * reads the coins list back through getCoins to turn currency keys into display names. The pool
 * offers no wallet types and returns the same site URL for every wallet.
 */
package provider.multipool;

import android.content.Context;
import android.util.Log;

import app.coin.CoinInfo;
import app.coin.StatsListener;
import app.format.WalletCoin;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;
import com.selrotor.miningpoolmonitor.data.repository.provider.providers.multipool.MultiPoolUserDashboardResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.network.RequestBatch;

public final class MultiPoolProvider extends WalletCoin {

    /**
     * The callback matches each dashboard currency key against an entry's getServer() value, and a
     * key that matches no entry is shown as it is.
     */
    private final List<CoinInfo> coins = CollectionsKt.listOf(
            new CoinInfo("ArtByte", "ABY", "aby"),
            new CoinInfo("AuroraCoin", "AUR", "aur"),
            new CoinInfo("AuroraCoin_H", "AUR", "aur_h"),
            new CoinInfo("Bitcoin Cash", "BCH", "bch"),
            new CoinInfo("Bitcoin", "BTC", "btc"),
            new CoinInfo("CannabisCoin", "CANN", "cann"),
            new CoinInfo("DigiByte", "DGB", "dgb"),
            new CoinInfo("DigiByte_H", "DGB", "dgb_h"),
            new CoinInfo("DogeCoin", "DOGE", "doge"),
            new CoinInfo("DRK", "", "drk"),
            new CoinInfo("GameCredits", "GAME", "game"),
            new CoinInfo("Litecoin Cash", "LCC", "lcc"),
            new CoinInfo("Litecoin", "LTC", "ltc"),
            new CoinInfo("Lynx", "LYNX", "lynx"),
            new CoinInfo("MonetaryUnit", "MUE", "mue"),
            new CoinInfo("MYRH", "", "myrh"),
            new CoinInfo("Gulden", "NLG", "nlg"),
            new CoinInfo("NovaCoin", "NVC", "nvc"),
            new CoinInfo("PacCoin", "PAC", "pac"),
            new CoinInfo("PeerCoin", "PPC", "ppc"),
            new CoinInfo("Startcoin", "START", "start"),
            new CoinInfo("SysCoin", "SYS", "sys"),
            new CoinInfo("TerraCoin", "TRC", "trc"),
            new CoinInfo("Unitus", "UIS", "uis"),
            new CoinInfo("ViaCoin", "VIA", "via"),
            new CoinInfo("Verge", "XVG", "xvg"),
            new CoinInfo("ZetaCoin", "ZET", "zet")
    );

    public final List<CoinInfo> getCoins() {
        return this.coins;
    }

    @Override
    public IdLine getAddressLine(Context context) {
        // The input label comes from the api_key_label string resource, and the second value is an
        // empty string.
        final String string = context.getString(R.string.api_key_label);
        return new WalletCoin.IdLine(string, "");
    }

    @Override
    public Pool getPool() {
        return new Pool("Multipool", "https://www.multipool.us");
    }

    @Override
    public String getCoinId() {
        return "MultiPoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.emptyList();
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        return "https://www.multipool.us";
    }

    @Override
    public void requestBalance(WalletDb wallet, StatsListener statsListener) {
        String uniqueId = wallet.getUniqueId();

        // The batch is keyed by the wallet's unique id, the same id the callback sets on each
        // balance.
        RequestBatch batch = new RequestBatch(wallet.getUniqueId());


        // the wallet address holds the user's API key
        String callbackUrl = "https://api.multipool.us/api/api4.php?api_key=" + wallet.getAddr();

        // The same callbackUrl string goes to the callback as the key into the batch results, so
        // the request URL and that key must stay identical.
        RequestBatch.Request<MultiPoolUserDashboardResponse> request = new RequestBatch.Request<>(
                callbackUrl);


        Log.d("Jumpy", "add object " + MultiPoolUserDashboardResponse.class);
        // The response class tells the batch what type to produce, and the callback casts the
        // result to this type.
        request.setResponseClass(MultiPoolUserDashboardResponse.class);
        batch.getRequests().add(request);


        // prepare() is called after the request is added and before execute(), which runs the
        // batch and reports back through DashboardResultCallback.
        request.prepare();
        batch.execute(new DashboardResultCallback(statsListener, wallet, callbackUrl, this, uniqueId));
    }
}
