/*
 * Configures an MPOS-based provider for a pool that hosts four coins, each on its own subdomain.
 * The wallet types list those coins, and a wallet's address link resolves to the base URL built
 * for its type. The constructor passes true to the superclass.
 */
package provider.solrolor;

import kotlin.jvm.internal.Intrinsics;

import auth.ui.MposProvider;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletDb;
import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;
import com.selrotor.miningpoolmonitor.data.repository.provider.entity.Pool;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SolroLorProvider extends MposProvider {

    @Override
    public Pool getPool() {
        return new Pool("Lucky Pool org", "https://solrolor.org");
    }

    @Override
    public String getCoinId() {
        return "SolroLorProvider";
    }

    @Override
    public List<WalletTypeDb> getWalletTypes() {
        return CollectionsKt.listOf(new WalletTypeDb[]{new WalletTypeDb("Hdac", false, "HDAC"), new WalletTypeDb("Gulden", false, "NLG"), new WalletTypeDb("Cryply", false, ""), new WalletTypeDb("Yenten", false, "")});
    }

    @Override
    public String getWalletAddress(WalletDb wallet) {
        Intrinsics.checkNotNullParameter(wallet, "wallet");
        // Returns the coin's pool page for the wallet's type, not a page specific to the address.
        return this.getBaseUrl(wallet.getTypeName());
    }

    @Override
    public String getBaseUrl(String walletType) {
        Intrinsics.checkNotNullParameter(walletType, "walletType");
        // Each coin has its own subdomain
        String prefix = "";
        // Any other type keeps the empty prefix and maps to the bare domain; for example, "Gulden"
        // becomes the nlg. subdomain. The last case needs no break because no case follows it.
        switch (walletType) {
            case "Cryply":
                prefix = "crp.";
                break;
            case "Gulden":
                prefix = "nlg.";
                break;
            case "Hdac":
                prefix = "hdac.";
                break;
            case "Yenten":
                prefix = "ytn.";
        }

        return "https://" + prefix + "solrolor.org/";
    }

    public SolroLorProvider() {
        super(true);
    }
}
