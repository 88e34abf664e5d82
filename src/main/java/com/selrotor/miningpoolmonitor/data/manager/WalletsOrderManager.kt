/*
 * Sorts wallet list items in a chosen order: either an automatic rule (name, pool or creation
 * time, each ascending or descending) or a saved manual list of wallet ids. The current Order is
 * read once from the WalletOrderHolder at construction and defaults to wallet name A–Z when that
 * read returns null. setOrder updates both the in-memory copy and the holder. sortWallets picks a
 * comparator from the current Order on each call, and every comparator casts its arguments to
 * WalletsViewModel.WalletItem.
 */
package com.selrotor.miningpoolmonitor.data.manager

import android.content.Context
import androidx.annotation.Keep
import app.widgets.WalletOrderHolder
import com.selrotor.miningpoolmonitor.R
import dialogs.WalletsViewModel

class WalletsOrderManager(
    private val preferences: WalletOrderHolder
) {
    /**
     * The holder is read only here, so changes made to it elsewhere take effect only through
     * setOrder on this instance.
     */
    private var order: Order = preferences.order ?: Order.Auto(OrderType.WALLET_A_Z)

    /**
     * Later sortWallets calls use this order, and the same value is written to the holder that the
     * constructor reads from.
     */
    fun setOrder(order: Order) {
        this.order = order
        preferences.order = order
    }

    @Keep
    sealed class Order {
        @Keep
        data class Auto(val type: OrderType) : Order()

        /**
         * items holds wallet ids in display order; sortWallets ignores type for this case.
         */
        @Keep
        data class Manually(val type: OrderType, val items: List<String>) : Order()

        companion object {
            /**
             * Returns all seven types, MANUALLY included, in declaration order.
             */
            fun getTypes() = OrderType.values().toList()
        }
    }

    /**
     * For every entry, id equals its declaration position; titleId is a string resource resolved
     * through getTitle.
     */
    @Keep
    enum class OrderType(val id: Int, private val titleId: Int) {
        WALLET_A_Z(0, R.string.order_wallet_az),
        WALLET_Z_A(1, R.string.order_wallet_za),
        POOL_A_Z(2, R.string.order_pool_az),
        POOL_Z_A(3, R.string.order_pool_za),
        DATE_DESCENDING(4, R.string.order_date_new),
        DATE_ASCENDING(5, R.string.oder_date_old),
        MANUALLY(6, R.string.order_manually);

        fun getTitle(context: Context): String {
            return context.getString(titleId)
        }
    }

    /**
     * Returns a new list. sortedWith is stable, so items that compare equal keep their input
     * order.
     */
    fun sortWallets(wallets: List<WalletsViewModel.WalletItem>) =
        wallets.sortedWith(
            when (val order = order) {
                is Order.Auto -> {
                    // An Auto order holding MANUALLY has no branch of its own, so it reaches
                    // FallbackComparator, which sorts by name A–Z.
                    when (order.type) {
                        OrderType.WALLET_A_Z -> NameAscComparator()
                        OrderType.WALLET_Z_A -> NameDescComparator()
                        OrderType.POOL_A_Z -> PoolThenNameAscComparator(PoolAscComparator())
                        OrderType.POOL_Z_A -> PoolThenNameDescComparator(PoolDescComparator())
                        OrderType.DATE_DESCENDING -> DateDescComparator()
                        OrderType.DATE_ASCENDING -> DateAscComparator()
                        else -> FallbackComparator()
                    }
                }
                is Order.Manually -> {
                    // wallet id -> position in the manually saved list
                    val positionsMap = order.items.withIndex().associate { it.value to it.index }
                    // compareValues ranks null first, so wallets whose id is missing from items
                    // come before all listed ones, and a duplicated id keeps its last index. For
                    // example, items [b, a] with wallets a, b, c sorts as c, b, a.
                    ManualOrderComparator(positionsMap)
                }
            }
        )

    private class NameAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as WalletsViewModel.WalletItem).wallet.nameFormatted(), (o2 as WalletsViewModel.WalletItem).wallet.nameFormatted())
        }
    }

    /**
     * Sorts descending by swapping the arguments rather than negating the result.
     */
    private class NameDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as WalletsViewModel.WalletItem).wallet.nameFormatted(), (o1 as WalletsViewModel.WalletItem).wallet.nameFormatted())
        }
    }

    private class PoolAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as WalletsViewModel.WalletItem).wallet.poolProviderId, (o2 as WalletsViewModel.WalletItem).wallet.poolProviderId)
        }
    }

    private class PoolDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as WalletsViewModel.WalletItem).wallet.poolProviderId, (o1 as WalletsViewModel.WalletItem).wallet.poolProviderId)
        }
    }

    private class DateDescComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o2 as WalletsViewModel.WalletItem).wallet.creationTimestamp, (o1 as WalletsViewModel.WalletItem).wallet.creationTimestamp)
        }
    }

    private class DateAscComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as WalletsViewModel.WalletItem).wallet.creationTimestamp, (o2 as WalletsViewModel.WalletItem).wallet.creationTimestamp)
        }
    }

    private class FallbackComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as WalletsViewModel.WalletItem).wallet.nameFormatted(), (o2 as WalletsViewModel.WalletItem).wallet.nameFormatted())
        }
    }

    /**
     * Name A–Z is consulted only when the wrapped pool comparator returns 0, so wallets are
     * grouped by pool and named A–Z within each pool.
     */
    private class PoolThenNameAscComparator<T>(private val comparator: Comparator<T>) :
        Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val comp = comparator.compare(o1, o2)
            return if (comp == 0) {
                compareValues((o1 as WalletsViewModel.WalletItem).wallet.nameFormatted(), (o2 as WalletsViewModel.WalletItem).wallet.nameFormatted())
            } else comp
        }
    }

    /**
     * Ties within a pool are broken by name descending, matching the descending pool order passed
     * in.
     */
    private class PoolThenNameDescComparator<T>(private val comparator: Comparator<T>) :
        Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val comp = comparator.compare(o1, o2)
            return if (comp == 0) {
                compareValues((o2 as WalletsViewModel.WalletItem).wallet.nameFormatted(), (o1 as WalletsViewModel.WalletItem).wallet.nameFormatted())
            } else comp
        }
    }

    private class ManualOrderComparator<T>(private val map: Map<String, Int>) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(map[(o1 as WalletsViewModel.WalletItem).walletId], map[(o2 as WalletsViewModel.WalletItem).walletId])
        }
    }
}
