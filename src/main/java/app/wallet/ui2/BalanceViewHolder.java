/*
 * Fills one balance row: the name, the unpaid amount with five decimals, and a fiat value when the
 * amount is positive and a price in a known currency is given.
 */
package app.wallet.ui2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrotor.miningpoolmonitor.data.entity.Price;

import app.util.NumberFormatter;
import app.rate.Currency;
import com.selrotor.miningpoolmonitor.R;

public final class BalanceViewHolder extends RecyclerView.ViewHolder {
    /**
     * The same view that RecyclerView.ViewHolder keeps as itemView; this field shadows it.
     */
    private final View itemView;

    public BalanceViewHolder(View view) {
        super(view);
        this.itemView = view;
    }

    @SuppressLint("SetTextI18n")
    public final void bind(String name, float balanceUnpaid, Price price) {
        ((TextView) this.itemView.findViewById(R.id.balanceName)).setText(name);
        ((TextView) this.itemView.findViewById(R.id.balanceAmount)).setText(NumberFormatter.Companion.formatFloat(balanceUnpaid, 5));
        // Zero, negative and NaN balances all take this branch, because !(x > 0) is true for NaN.
        if (!(balanceUnpaid > 0.0f) || price == null) {
            TextView textView = (TextView) this.itemView.findViewById(R.id.balanceFiat);
            textView.setVisibility(View.GONE);
            return;
        }
        String currency = price.getCurrency();
        Enum currencyEnum = null;
        try {
            // A currency name that is not in the enum throws IllegalArgumentException. It is
            // swallowed, which leaves no symbol and no fiat text.
            currencyEnum = Enum.valueOf(Currency.class, currency);
        } catch (IllegalArgumentException ignored) {
        }
        Currency currencyType = (Currency) currencyEnum;
        String symbol = currencyType == null ? null : currencyType.getSymbol();
        if (symbol != null) {
            // The unpaid amount times the price, at two decimals: 0.5 at a price of 40 gives 20,
            // shown after the symbol and a space.
            String fiatText = NumberFormatter.Companion.formatFloat(balanceUnpaid * price.getPrice(), 2);
            ((TextView) this.itemView.findViewById(R.id.balanceFiat)).setText(symbol + " " + fiatText);
        }
    }
}
