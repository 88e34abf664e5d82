/*
 * Describes Mining Pool Hub to the MPOS-based provider layer. It holds a fixed list of wallet
 * types, each keyed by its display name, and a lookup that turns such a name into a per-coin
 * subdomain of miningpoolhub.com. Every name in walletTypes has a case in getBaseUrl, so each type
 * the list offers resolves to its own host, and the switch also accepts a few alternate spellings.
 * Wallet links always point at the shared homepage.
 */
package app.pool.hub;

import kotlin.jvm.internal.Intrinsics;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import auth.ui.MposProvider;

import kotlin.collections.CollectionsKt;

public final class MiningPoolHubProvider extends MposProvider {

    /**
     * Built once per instance and returned as is by getWalletTypes. Names must match the cases in
     * getBaseUrl exactly, because that switch keys on the name, not the symbol. The three Digibyte
     * entries share DGB and the three Myriadcoin entries share XMY, so the symbol alone cannot
     * tell them apart. Globalboosty and Auroracoin-Qubit carry an empty symbol.
     */
    private final List<WalletTypeDb> walletTypes = CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Zcash", false, "ZEC"), new WalletTypeDb("Ethereum", false, "ETH"), new WalletTypeDb("Monero", false, "XMR"), new WalletTypeDb("Horizen", false, "ZEN"), new WalletTypeDb("ZClassic", false, "ZCL"), new WalletTypeDb("Globalboosty", false, ""), new WalletTypeDb("Feathercoin", false, "FTC"), new WalletTypeDb("Zcoin", false, "XZC"), new WalletTypeDb("Ethereum Classic", false, "ETC"), new WalletTypeDb("Musicoin", false, "MUSIC"), new WalletTypeDb("Expanse", false, "EXP"), new WalletTypeDb("Monacoin", false, "MONA"), new WalletTypeDb("Vertcoin", false, "VTC"), new WalletTypeDb("Litecoin", false, "LTC"), new WalletTypeDb("Verge-Scrypt", false, "XVG"), new WalletTypeDb("Groestlcoin", false, "GRS"), new WalletTypeDb("GameCredits", false, "GAME"), new WalletTypeDb("Digibyte-Skein", false, "DGB"), new WalletTypeDb("Digibyte-Groestl", false, "DGB"), new WalletTypeDb("Digibyte-Qubit", false, "DGB"), new WalletTypeDb("Myriadcoin-Yescrypt", false, "XMY"), new WalletTypeDb("Myriadcoin-Skein", false, "XMY"), new WalletTypeDb("Myriadcoin-Groestl", false, "XMY"), new WalletTypeDb("Maxcoin", false, "MAX"), new WalletTypeDb("Adzcoin", false, "ADZ"), new WalletTypeDb("Auroracoin-Qubit", false, ""), new WalletTypeDb("Dash", false, "DASH"), new WalletTypeDb("Siacoin", false, "SC"), new WalletTypeDb("Bitcoin Cash", false, "BCH"), new WalletTypeDb("Bitcoin", false, "BTC"), new WalletTypeDb("Electroneum", false, "ETN"), new WalletTypeDb("Bitcoin Gold", false, "BTG"), new WalletTypeDb("Sexcoin", false, "SXC"), new WalletTypeDb("Startcoin", false, "START"), new WalletTypeDb("Ethersocial", false, "ESN"), new WalletTypeDb("Ravencoin", false, "RVN")});

    public MiningPoolHubProvider() {
        // Passes false to the superclass, as EtcGetNetPoolProvider does, while
        // TwoMinersPoolProvider passes true.
        super(false);
    }

    @Override
    public Pool getPool() {
        return new Pool("Mining Pool Hub", "https://miningpoolhub.com");
    }

    @Override
    public String getCoinId() {
        return "MiningPoolHubProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return this.walletTypes;
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // After the null check the wallet's address and type are ignored, so every wallet links to
        // the same homepage rather than to an account page.
        return "https://miningpoolhub.com/";
    }

    @Override
    public String getBaseUrl(String walletType) {
        String subdomain;
        Intrinsics.checkNotNullParameter(walletType, "walletType");
        switch (walletType) {
            case "Adzcoin":
                subdomain = "adzcoin";
                break;
            case "Auroracoin-Qubit":
                subdomain = "auroracoin-qubit";
                break;
            case "Bitcoin":
                subdomain = "bitcoin";
                break;
            case "Bitcoin Cash":
                subdomain = "bitcoin-cash";
                break;
            case "Bitcoin Gold":
                subdomain = "bitcoin-gold";
                break;
            case "Dash":
                subdomain = "dash";
                break;
            case "Digibyte-Groestl":
                subdomain = "digibyte-groestl";
                break;
            case "Digibyte-Qubit":
                subdomain = "digibyte-qubit";
                break;
            case "Digibyte-Skein":
                subdomain = "digibyte-skein";
                break;
            case "Electroneum":
                subdomain = "electroneum";
                break;
            case "Ethereum":
                subdomain = "ethereum";
                break;
            case "Ethereum Classic":
                subdomain = "ethereum-classic";
                break;
            case "Ethersocial":
                subdomain = "ethersocial";
                break;
            case "Expanse":
                subdomain = "expanse";
                break;
            case "Feathercoin":
                subdomain = "feathercoin";
                break;
            case "GameCredits":
            // Both capitalisations are accepted, so a name stored either way reaches the same
            // host; walletTypes itself uses GameCredits.
            case "Gamecredits":
                subdomain = "gamecredits";
                break;
            case "Globalboosty":
                subdomain = "globalboosty";
                break;
            case "Groestlcoin":
                subdomain = "groestlcoin";
                break;
            case "Horizen":
            // Horizen and ZenCash share the zencash subdomain, so the host keeps that label even
            // for the Horizen entry in walletTypes.
            case "ZenCash":
                subdomain = "zencash";
                break;
            case "Litecoin":
                subdomain = "litecoin";
                break;
            case "Maxcoin":
                subdomain = "maxcoin";
                break;
            case "Monacoin":
                subdomain = "monacoin";
                break;
            case "Monero":
                subdomain = "monero";
                break;
            case "Musicoin":
                subdomain = "musicoin";
                break;
            case "Myriadcoin-Groestl":
                subdomain = "myriadcoin-groestl";
                break;
            case "Myriadcoin-Skein":
                subdomain = "myriadcoin-skein";
                break;
            case "Myriadcoin-Yescrypt":
                subdomain = "myriadcoin-yescrypt";
                break;
            case "Ravencoin":
                subdomain = "ravencoin";
                break;
            case "Sexcoin":
                subdomain = "sexcoin";
                break;
            case "Siacoin":
                subdomain = "siacoin";
                break;
            case "Startcoin":
                subdomain = "startcoin";
                break;
            case "Verge-Scrypt":
                subdomain = "verge-scrypt";
                break;
            case "Vertcoin":
                subdomain = "vertcoin";
                break;
            case "ZClassic":
            // ZClassic is the spelling in walletTypes; Zclassic is also accepted and maps to the
            // same host.
            case "Zclassic":
                subdomain = "zclassic";
                break;
            case "Zcash":
                subdomain = "zcash";
                break;
            case "Zcoin":
                subdomain = "zcoin";
                break;
            default:
                subdomain = "";
                break;
        }
        return "https://" + subdomain + ".miningpoolhub.com";
    }
}
