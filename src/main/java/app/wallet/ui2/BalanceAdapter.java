/*
 * Shows a list of extended balances in a RecyclerView, inflating one balance item layout per row
 * and passing each entry's type and unpaid balance to BalanceViewHolder.
 */
package app.wallet.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.BalanceExtended;

import java.util.List;

public final class BalanceAdapter extends RecyclerView.Adapter<BalanceViewHolder> {

    private final Context context;

    private final List<BalanceExtended> balances;

    private final LayoutInflater inflater;

    public BalanceAdapter(Context context, List<BalanceExtended> balance) {
        this.context = context;
        // The list is kept as given, so changes to it only show after an adapter notification.
        this.balances = balance;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        BalanceExtended balanceItem = this.balances.get(position);
        // The price is always null here, so bind always hides the fiat line.
        holder.bind(balanceItem.getType(), balanceItem.getBalanceUnpaid(),null);
    }

    @Override
    public BalanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.wallet_details_extended_balance_item, parent, false);
        return new BalanceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.balances.size();
    }
}
