/*
 * Shows one wallet's workers in a dialog with a row per worker. show() stores walletId and
 * extLabel in the fragment arguments and shows the dialog. onCreate inflates the layout and passes
 * it to setDialogView. setupView reads those arguments, fetches Stats from the view model and
 * decides which optional column headers to show. It then binds a WorkerAdapter that gets the same
 * visibility flags, so the header and row layouts agree.
 */
package app.wallet.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.WorkerAdapter
import base.BaseDialogFragment
import com.selrotor.miningpoolmonitor.R
import com.selrotor.miningpoolmonitor.data.db.realm.entity.StatsDb
import com.selrotor.miningpoolmonitor.data.entity.Stats
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkersListDialogFragment : BaseDialogFragment() {

    private val viewModel: WalletViewModel by viewModel()

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.workers_full_list_layout, null, false)
        setDialogView(view)
    }

    override fun setupView(view: View) {
        // Missing arguments fall back to empty strings rather than null.
        val extLabel = arguments?.getString("extLabel") ?: ""
        val walletId = arguments?.getString("walletId") ?: ""
        val stats: Stats? = viewModel.getStats(walletId)
        // A null Stats becomes an empty worker list, so every any() check below is false and all
        // three optional headers are hidden.
        val workers = stats?.workers ?: emptyList()
        // A column is shown only if at least one worker has a real value, meaning neither the
        // no-data sentinel nor zero. If every worker reports 0 valid shares, the column is hidden.
        val isValidSharesDisplayed = workers.any { it.validShares != StatsDb.Companion.noDataLong && it.validShares != 0L }
        view.findViewById<TextView>(R.id.validSharesTitle).visibility = if (isValidSharesDisplayed) View.VISIBLE else View.GONE
        // The float no-data sentinel is converted to Long here, because lastShare is compared as a
        // Long.
        val isLastShareDisplayed = workers.any { it.lastShare != StatsDb.Companion.noDataFloat.toLong() && it.lastShare != 0L }
        view.findViewById<TextView>(R.id.lastShareTitle).visibility = if (isLastShareDisplayed) View.VISIBLE else View.GONE
        val isAlgoDisplayed = workers.any { !it.algo.isNullOrEmpty() }
        view.findViewById<TextView>(R.id.algoTitle).visibility = if (isAlgoDisplayed) View.VISIBLE else View.GONE
        val workersContainer = view.findViewById<RecyclerView>(R.id.workers)
        workersContainer.layoutManager = LinearLayoutManager(context)
        workersContainer.adapter = WorkerAdapter(workers, isValidSharesDisplayed, isLastShareDisplayed, isAlgoDisplayed, extLabel)
    }

    companion object {
        fun show(fragmentManager: FragmentManager, walletId: String, extLabel: String): WorkersListDialogFragment {
            val dialog = WorkersListDialogFragment()
            val bundle = Bundle()
            bundle.putString("walletId", walletId)
            bundle.putString("extLabel", extLabel)
            dialog.arguments = bundle
            // Shown under a fixed tag, so every instance shares the same fragment tag.
            dialog.show(fragmentManager, "WorkersListDialogFragment")
            return dialog
        }
    }
}
