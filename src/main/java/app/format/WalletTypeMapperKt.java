/*
 * Maps each CoinInfo into a new WalletTypeDb, keeping input order and producing one record per
 * entry; an empty list gives an empty list.
 */
package app.format;

import app.coin.CoinInfo;

import com.selrotor.miningpoolmonitor.data.db.realm.entity.WalletTypeDb;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

public final class WalletTypeMapperKt {
    public static final List<WalletTypeDb> toWalletTypes(List<CoinInfo> list) {
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (CoinInfo coin : list) {
            // A fresh random UUID per record means mapping the same list twice yields records with
            // different ids; the payment option is stored by its constant name.
            arrayList.add(new WalletTypeDb(UUID.randomUUID().toString(), coin.getName(), coin.isSolo(), coin.getPaymentOption().name(), coin.getPrice(), coin.getExt()));
        }
        return arrayList;
    }
}
