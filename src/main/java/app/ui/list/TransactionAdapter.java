/*
 * Binds a list of transactions to RecyclerView rows showing time, amount, block hash and,
 * optionally, type. The showType flag given to the adapter is copied into each holder when it is
 * created, so every row of one adapter shows or hides the type column alike. onBindViewHolder
 * takes the transaction at the holder's adapter position, and bindTransaction fills the row's text
 * views from it.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.util.NumberFormatter;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.Transaction;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
   /**
    * Fixed at construction; nothing in the adapter changes it, so switching the type column takes
    * a new adapter.
    */
   private final boolean showType;
   private final List<Transaction> transactions;

   public TransactionAdapter(List<Transaction> transactions, boolean showType) {
      super();
      Intrinsics.checkNotNullParameter(transactions, "transactions");
      this.transactions = transactions;
      this.showType = showType;
   }

   @Override
   public int getItemCount() {
      return this.transactions.size();
   }

   @Override
   public void onBindViewHolder(TransactionAdapter.TransactionViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Reads the holder's adapter position, not the position argument, to pick the transaction.
      holder.bindTransaction(this.transactions.get(holder.getAdapterPosition()));
   }

   @Override
   public TransactionAdapter.TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.transactions_item_layout, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      // Handed to the holder because the static nested holder class has no access to the adapter's
      // fields.
      boolean showType = this.showType;
      return new TransactionAdapter.TransactionViewHolder(view, showType);
   }

   public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
      private final boolean showType;
      private final View view;

      public TransactionViewHolder(View view, boolean showType) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.view = view;
         this.showType = showType;
      }

      /**
       * Each view is looked up by id on every bind rather than cached in the holder.
       */
      public final void bindTransaction(Transaction transaction) {
         Intrinsics.checkNotNullParameter(transaction, "it");
         TextView textView = (TextView)this.view.findViewById(R.id.transaction_time);
         textView.setText(transaction.getTimeFormatted());
         double amount = transaction.getAmount();
         textView = (TextView)this.view.findViewById(R.id.transaction_amount);
         NumberFormatter.Companion formatter = NumberFormatter.Companion;
         // The amount text comes from NumberFormatter.formatFloat with 8 as its second argument,
         // not from the raw double.
         String text = formatter.formatFloat(amount, 8);
         textView.setText(text);
         textView = (TextView)this.view.findViewById(R.id.transaction_hash);
         text = transaction.getBlockhash();
         textView.setText(text);
         // Visibility is set on both branches, so the row never depends
         // on the layout's default for typeText. GONE also removes the column's space, not just
         // its text.
         if (this.showType) {
            TextView typeView = (TextView)this.view.findViewById(R.id.transaction_type);
            typeView.setVisibility(View.VISIBLE);
            // A second lookup of the same id returns the same view of this row.
            typeView = (TextView)this.view.findViewById(R.id.transaction_type);
            text = transaction.getType();
            typeView.setText(text);
         } else {
            ((TextView)this.view.findViewById(R.id.transaction_type)).setVisibility(View.GONE);
         }
      }
   }
}
