/*
 * Adapts a list of Currency values for a spinner, showing each entry's enum constant name as the
 * code and its getName() value as the label. The closed spinner draws rows from
 * item_price_title_spinner through getView, and the open list uses item_price_spinner through
 * getDropDownView. Both methods reuse a recycled row when one is passed in.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.rate.Currency;

import com.selrotor.miningpoolmonitor.R;

import java.util.List;

public final class PoolPriceAdapter extends ArrayAdapter<Currency> {
    private final List<Currency> items;
    private final LayoutInflater inflater;

    public PoolPriceAdapter(Context context, List<? extends Currency> list) {
        // The base adapter gets layout id 0 and no items. getCount and getItem are overridden to
        // read the stored list, so the superclass's own storage stays empty.
        super(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        // Every row lookup reads this list directly. getCount is its size, and a position outside
        // it throws from List.get.
        this.items = (List<Currency>) list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Currency getItem(int position) {
        return this.items.get(position);
    }

    @Override
    @SuppressLint(value = {"SetTextI18n"})
    public View getDropDownView(int position, View view, ViewGroup parent) {
        View view3 = view;
        View viewInflate = view3;
        // A recycled row is filled again in place. Otherwise a new row is inflated with
        // attachToRoot false, which leaves attaching the row to the spinner.
        if (viewInflate == null) {
            viewInflate = this.inflater.inflate(R.layout.item_price_spinner, parent, false);
        }
        view3 = viewInflate;
        Currency currency = this.items.get(position);
        ((TextView) view3.findViewById(R.id.currencyCode)).setText(currency.name());
        ((TextView) view3.findViewById(R.id.currencyName)).setText(currency.getName());
        Intrinsics.checkNotNullExpressionValue(view3, "view");
        return view3;
    }

    @Override
    @SuppressLint(value = {"SetTextI18n"})
    public View getView(int position, View view, ViewGroup parent) {
        // Unlike getDropDownView, this method rejects a null parent before inflating.
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view3 = view;
        View viewInflate = view3;
        if (viewInflate == null) {
            viewInflate = this.inflater.inflate(R.layout.item_price_title_spinner, parent, false);
        }
        view3 = viewInflate;
        Currency currency = this.items.get(position);
        ((TextView) view3.findViewById(R.id.currencyCode)).setText(currency.name());
        ((TextView) view3.findViewById(R.id.currencyName)).setText(currency.getName());
        Intrinsics.checkNotNullExpressionValue(view3, "view");
        return view3;
    }
}
