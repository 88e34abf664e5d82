/*
 * Shows a list of change-log strings in a RecyclerView, one text row per entry. The adapter keeps
 * the caller's list and reports its size as the item count. onCreateViewHolder inflates a row and
 * wraps it in a holder, and onBindViewHolder passes the string at the holder's adapter position to
 * bindChange, which writes it into the row's text view.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.selrotor.miningpoolmonitor.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeLogAdapter extends RecyclerView.Adapter<ChangeLogAdapter.ChangeLogViewHolder> {
   /**
    * Kept by reference, not copied, so edits to the caller's list only appear once the adapter is
    * notified.
    */
   private final List<String> changes;

   public ChangeLogAdapter(List<String> changes) {
      super();
      Intrinsics.checkNotNullParameter(changes, "changes");
      this.changes = changes;
   }

   @Override
   public int getItemCount() {
      return this.changes.size();
   }

   @Override
   public void onBindViewHolder(ChangeLogAdapter.ChangeLogViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // Indexes by the holder's adapter position rather than the position argument.
      holder.bindChange(this.changes.get(holder.getAdapterPosition()));
   }

   @Override
   public ChangeLogAdapter.ChangeLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      // attachToRoot is false because RecyclerView attaches rows itself.
      View view = inflater.inflate(R.layout.change_log_item_layout, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new ChangeLogAdapter.ChangeLogViewHolder(view);
   }

   public static final class ChangeLogViewHolder extends RecyclerView.ViewHolder {
      private final View view;

      public ChangeLogViewHolder(View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.view = view;
      }

      public final void bindChange(String change) {
         Intrinsics.checkNotNullParameter(change, "it");
         TextView textView = (TextView)this.view.findViewById(R.id.changeText);
         textView.setText(change);
      }
   }
}
