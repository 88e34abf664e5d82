/*
 * Shows a list of name and value text pairs as rows in a RecyclerView. The constructor takes the
 * pair list, and getItemCount and onBindViewHolder read it by position. onCreateViewHolder
 * inflates a cell layout with an inflater that is made on first use. Each DetailsViewHolder then
 * puts the pair's first string into the name view and its second string into the value view.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.jvm.functions.Function0;

public final class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder> {

    private final Context context;
    private final List<Pair<String, String>> details;
    /**
     * Holds the inflater as a Kotlin Lazy so that LayoutInflater.from runs only once, on the first
     * getLayoutInflater call, and each later call reuses that inflater.
     */
    private final Lazy layoutInflater$delegate;

    public static final class DetailsViewHolder extends RecyclerView.ViewHolder {

        private final View cellView;

        public DetailsViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.cellView = view;
        }

        /**
         * Looks up both text views on every bind rather than caching them. A recycled holder
         * therefore always writes into the views of its own cell.
         */
        public final void bindDetails(Pair<String, String> $details) {
            Intrinsics.checkNotNullParameter($details, "details");
            TextView tvName = this.cellView.findViewById(com.selrotor.miningpoolmonitor.R.id.detailsName);
            TextView tvValue = this.cellView.findViewById(com.selrotor.miningpoolmonitor.R.id.detailsValue);
            tvName.setText($details.getFirst());
            tvValue.setText($details.getSecond());
        }
    }

    public DetailsAdapter(Context context, List<Pair<String, String>> details) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(details, "details");
        this.context = context;
        this.details = details;
        this.layoutInflater$delegate = LazyKt.lazy(new LayoutInflaterProvider());
    }

    private final LayoutInflater getLayoutInflater() {
        Object value = this.layoutInflater$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-layoutInflater>(...)");
        return (LayoutInflater) value;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.details.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the hash of the name string alone, so two rows with equal names get equal ids.
        // For example, two rows both named "Hashrate" share one id whatever their values.
        return this.details.get(position).getFirst().hashCode();
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passes false for attachToRoot because the RecyclerView adds the cell to its parent
        // itself. The parent is still given so that the layout's size parameters are resolved
        // against it.
        View view = getLayoutInflater().inflate(com.selrotor.miningpoolmonitor.R.layout.promoted_pool_details_big_cell, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new DetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindDetails(this.details.get(position));
    }

    /**
     * Supplies the inflater to the Lazy field. It reads the adapter's context when first invoked,
     * not when the adapter is built.
     */
    private final class LayoutInflaterProvider extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {
        LayoutInflaterProvider() {
            super(0);
        }

        @Override
        public final LayoutInflater invoke() {
            return LayoutInflater.from(DetailsAdapter.this.getContext());
        }
    }
}
