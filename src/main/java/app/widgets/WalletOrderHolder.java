/*
 * Holder contract for a WalletsOrderManager.Order, read and replaced through a getter and setter.
 */
package app.widgets;

import com.selrotor.miningpoolmonitor.data.manager.WalletsOrderManager;

public interface WalletOrderHolder {
    void setOrder(WalletsOrderManager.Order order);

    WalletsOrderManager.Order getOrder();
}
