/*
 * A wallet details section: getLayoutId gives its layout, and bindDetails fills that view from the
 * wallet, its stats and a price.
 */
package app.wallet.ui2;

import android.view.View;

import com.selrotor.miningpoolmonitor.data.entity.Price;
import com.selrotor.miningpoolmonitor.data.entity.Stats;
import com.selrotor.miningpoolmonitor.data.entity.Wallet;

import ui.BaseActivity;

public interface WalletDetailsRenderer {
    int getLayoutId();
    void bindDetails(BaseActivity activity, View view, Wallet wallet, Stats stats, Price price);
}
