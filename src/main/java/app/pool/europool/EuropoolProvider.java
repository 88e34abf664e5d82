/*
 * Maps each supported coin of a multi-host pool to its own API host and adjusts the coin unit for
 * one coin. The wallet type list is built once per instance. getBaseUrl switches on the type name,
 * and getCoinUnit overrides the superclass value for a single name only.
 */
package app.pool.europool;

import app.pool.provider.PoolProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EuropoolProvider extends PoolProvider {

    /**
     * Created once per provider; every getWalletTypes call returns this same list.
     */
    private final List<WalletTypeDb> walletTypes =  CollectionsKt.listOf(

            new WalletTypeDb("Ethereum", false, "ETH"),
            new WalletTypeDb("Metaverse", false, "ETP"),
            new WalletTypeDb("Ethereum Classic", false, "ETC"),
            new WalletTypeDb("DubaiCoin", false, "DBIX"),
            new WalletTypeDb("Ethersocial", false, "ESN"),
            new WalletTypeDb("Aquachain (Cpu mining)", false, ""),
            new WalletTypeDb("Akroma", false, "AKA"),
            new WalletTypeDb("EtherGem", false, ""),
            new WalletTypeDb("Ether-1", false, "ETHO"),
            new WalletTypeDb("REOSC Ecosystem", false, ""),
            new WalletTypeDb("Bitcoiin2Gen", false, "B2G")


    );

    public EuropoolProvider() {
        super(true);
    }

    @Override
    public Pool getPool() {
        return new Pool("Europool.me", "https://www.europool.me");
    }

    @Override
    public String getCoinId() {
        return "EuropoolProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return walletTypes;
    }

    @Override
    public long getCoinUnit(WalletDb wallet) {
        // areEqual tolerates a null type name, which then falls through to the superclass unit.
        if (Intrinsics.areEqual(wallet.getTypeName(), "Metaverse")) {
            return 100000000;
        }
        return super.getCoinUnit(wallet);
    }

    @Override
    public String getBaseUrl(WalletTypeDb type) {

        // A switch on a String throws NullPointerException if the type name is null. Matching is
        // exact and case-sensitive, so alternate spellings are listed as separate labels that
        // share one host.
        switch (type.getName()) {

            case "Ethereum":
                return "https://eth.europool.me";
            case "Metaverse":
                return "https://etp.europool.me";
            // The switch also covers names that are absent from walletTypes, such as this one, so
            // a type carrying one of those names still gets a host.
            case "EthereumTiger":
                return "https://etig.europool.me";
            case "Ethereum Classic":
                return "https://etc.europool.me";
            case "Genom":
                return "https://genom.europool.me";
            case "Ether1":
            case "Ether-1":
                return "https://ether1.europool.me";
            case "DubaiCoin":
                return "https://dbix.europool.me";
            case "Ethersocial":
                return "https://esn.europool.me";
            case "Perkle":
                return "https://prkl.europool.me";
            case "Ethergem":
            case "EtherGem":
                return "https://egem.europool.me";
            case "Akroma":
            case "Akroma ":
                return "https://akroma.europool.me";
            case "Bitcoiin2gen":
            case "Bitcoiin2Gen":
                return "https://b2g.europool.me";
            case "REOSC Ecosystem":
                return "https://reosc.europool.me";
            case "Aquachain (Cpu mining)":
                return "https://aqc.europool.me";
            default:
                return "https://.europool.me";
        }
    }
}
