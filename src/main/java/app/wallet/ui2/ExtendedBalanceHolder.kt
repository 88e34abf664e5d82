/*
 * Renders a wallet's extended balances as a list the user can switch between collapsed and
 * expanded. The State is stored in the RecyclerView's tag, so it lives with the view rather than
 * in this renderer, and a missing tag counts as collapsed. bindDetails draws the current state and
 * shows the toggle only when there are more non-zero balances than columnCount. Each tap flips the
 * tag and redraws through renderBalances, which rebuilds the adapter, layout manager and spacing
 * decoration every time.
 */
package app.wallet.ui2

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.entity.Price
import com.selrotor.miningpoolmonitor.data.entity.Stats
import com.selrotor.miningpoolmonitor.data.entity.Wallet
import ui.BaseActivity

/**
 * WalletDetailsRenderer for BalanceExtended.
 * Adds a recyclerview with spacing and collapse/expand
 */
class ExtendedBalanceHolder : WalletDetailsRenderer {

    override fun getLayoutId(): Int {
        return R.layout.wallet_details_extended_balance
    }

    override fun bindDetails(
            activity: BaseActivity,
            view: View?,
            wallet: Wallet,
            stats: Stats,
            price: Price?
    ) {
        // With no view, nothing is rendered and no click listener is attached.
        if (view == null) return

        renderBalances(view, currentState(view.findViewById(R.id.extendedBalanceList)), stats, price)

        //Hide the arrow if it's not needed
        view.findViewById<RelativeLayout>(R.id.extendedBalanceToggle)?.visibility =
                if (stats.nonZeroBalanceExtended.size > this.columnCount) {
                    View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the toggle's space, so the layout does not
                    // shift when the arrow is hidden.
                    View.INVISIBLE
                }

        view.findViewById<RelativeLayout>(R.id.extendedBalanceToggle)?.setOnClickListener(View.OnClickListener {
            // The listener captures the stats and price of this bind; a later bind replaces it
            // through setOnClickListener.
            toggleExpanded(view, stats, price, it)
        })

    }

    private fun toggleExpanded(view: View, stats: Stats, price: Price?, it: View) {
        val currentState = currentState(view.findViewById(R.id.extendedBalanceList))
        // A null tag counts as collapsed, so the first tap always expands.
        view.findViewById<RecyclerView>(R.id.extendedBalanceList).tag =
                if (currentState == State.COLLAPSED) State.EXPANDED else State.COLLAPSED

        this.renderBalances(view, view.findViewById<RecyclerView>(R.id.extendedBalanceList).tag as State, stats, price)
    }

    private fun renderBalances(view: View, currentState: State, stats: Stats, price: Price?) {
        val adapter = BalanceAdapter(view.context, stats.nonZeroBalanceExtended)

        view.findViewById<ImageView>(R.id.extendedBalanceArrow).setImageResource(if (currentState == State.COLLAPSED) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)


        val layoutManager: RecyclerView.LayoutManager
        // Grid span and spacing divisor, clamped to 1..columnCount. With 5 balances it is min(3,
        // 5) = 3; with 0 balances max(1, 0) = 1, which keeps the spacing division and the
        // GridLayoutManager span count from being zero.
        val itemCount = Math.max(1, Math.min(this.columnCount, stats.nonZeroBalanceExtended.size))
        val shouldShrinkRecyclerViewToFit = stats.nonZeroBalanceExtended.size > this.columnCount


        //Remove any previous spacings
        if ((view.findViewById<RecyclerView>(R.id.extendedBalanceList)?.itemDecorationCount ?: 0) > 0) {
            // At most one decoration is ever added here, so removing index 0 clears the previous
            // spacing. Without this, spacing would stack up on each toggle.
            view.findViewById<RecyclerView>(R.id.extendedBalanceList)?.removeItemDecorationAt(0)
        }


        if (shouldShrinkRecyclerViewToFit && currentState != State.EXPANDED) {
            //Collapsed with more items than columns: a single horizontal row.
            layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        } else {
            // Otherwise a grid with spacing that spreads the items over the screen width
            val itemWidth = view.resources.getDimensionPixelSize(R.dimen.balance_item_width)
            // Integer arithmetic splits the free width evenly on both sides of each item. For
            // example, a width of 1080 px, an item width of 300 px and 3 items gives (1080 - 900)
            // / 3 / 2 = 30 px per side.
            val horizontalSpacing =
                    (this.screenWidth() - itemCount * itemWidth) / itemCount / 2
            view.findViewById<RecyclerView>(R.id.extendedBalanceList)
                    ?.addItemDecoration(SpacingDecoration(horizontalSpacing))


            layoutManager = GridLayoutManager(view.context, itemCount)
        }


        view.findViewById<RecyclerView>(R.id.extendedBalanceList)?.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }


    private val columnCount = 3

    enum class State {
        EXPANDED,
        COLLAPSED
    }

    private fun screenWidth(): Int {
        // Uses the full display width from system resources, not the width of the view being
        // rendered.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    private fun currentState(view: View): State {
        return if (view.findViewById<RecyclerView>(R.id.extendedBalanceList).tag == null) State.COLLAPSED else {
            view.findViewById<RecyclerView>(R.id.extendedBalanceList).tag as State
        }
    }
}
