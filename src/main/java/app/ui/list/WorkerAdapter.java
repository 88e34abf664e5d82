/*
 * Binds pool workers to RecyclerView rows: name, hashrate with a unit label, and optional columns
 * for valid shares, time since the last share, and algorithm. The three visibility flags are
 * copied into each holder at creation, while the unit label is passed on every bind. bindWorker
 * looks up each view by id and sets every optional column VISIBLE or GONE on each call, so
 * visibility never carries over from a recycled row's earlier worker. The last-share column turns
 * a timestamp into a minute count and picks one of three localized strings by its last digit.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import app.format.FormatUtils;

import com.selrotor.miningpoolmonitor.R;
import com.selrotor.miningpoolmonitor.data.entity.Worker;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class WorkerAdapter extends RecyclerView.Adapter<WorkerAdapter.WorkerViewHolder> {
   /**
    * Unit label that FormatUtils combines with each worker's current hashrate.
    */
   private final String extLabel;
   private final boolean showAlgo;
   private final boolean showLastShare;
   private final boolean showShares;
   private final List<Worker> workers;

   public WorkerAdapter(List<Worker> workers, boolean showShares, boolean showLastShare, boolean showAlgo, String extLabel) {
      super();
      Intrinsics.checkNotNullParameter(workers, "workers");
      Intrinsics.checkNotNullParameter(extLabel, "extLabel");
      this.workers = workers;
      this.showShares = showShares;
      this.showLastShare = showLastShare;
      this.showAlgo = showAlgo;
      this.extLabel = extLabel;
   }

   @Override
   public int getItemCount() {
      return this.workers.size();
   }

   @Override
   public void onBindViewHolder(WorkerAdapter.WorkerViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // extLabel goes along with each bind, unlike the three flags, which the holder received at
      // creation.
      holder.bindWorker(this.workers.get(holder.getAdapterPosition()), this.extLabel);
   }

   @Override
   public WorkerAdapter.WorkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.worker_item_layout, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      boolean showShares = this.showShares;
      boolean showLastShare = this.showLastShare;
      boolean showAlgo = this.showAlgo;
      // The flags are passed in because the static nested holder cannot read the adapter's fields.
      return new WorkerAdapter.WorkerViewHolder(view, showShares, showLastShare, showAlgo);
   }

   public static final class WorkerViewHolder extends RecyclerView.ViewHolder {
      private final boolean showAlgo;
      private final boolean showLastShare;
      private final boolean showShares;
      private final View view;

      public WorkerViewHolder(View view, boolean showShares, boolean showLastShare, boolean showAlgo) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         this.view = view;
         this.showShares = showShares;
         this.showLastShare = showLastShare;
         this.showAlgo = showAlgo;
      }

      public final void bindWorker(Worker worker, String extLabel) {
         Intrinsics.checkNotNullParameter(worker, "worker");
         Intrinsics.checkNotNullParameter(extLabel, "extLabel");
         TextView textView = (TextView)this.view.findViewById(R.id.worker_name);
         textView.setText(worker.getName());
         textView = (TextView)this.view.findViewById(R.id.worker_hashrate);
         FormatUtils formatUtils = FormatUtils.INSTANCE;
         float hashrate = worker.getCurrentHashrate();
         String hashrateText = formatUtils.formatFloatWithUnit(hashrate, extLabel);
         textView.setText(hashrateText);
         textView = (TextView)this.view.findViewById(R.id.thirdhColumnHeader);
         String text;
         // -1 marks an unknown share count and is shown as a dash; any other value, including 0,
         // prints as its decimal number.
         if (worker.getValidShares() == -1L) {
            text = "-";
         } else {
            text = String.valueOf(worker.getValidShares());
         }

         // The shares text is written here whatever showShares is, and again in the visible
         // branch; when hidden, the view is GONE so the text is not seen.
         textView.setText(text);
         TextView itemView;
         if (this.showShares) {
            itemView = (TextView)this.view.findViewById(R.id.thirdhColumnHeader);
            itemView.setVisibility(View.VISIBLE);
            itemView = (TextView)this.view.findViewById(R.id.thirdhColumnHeader);
            itemView.setText(text);
         } else {
            ((TextView)this.view.findViewById(R.id.thirdhColumnHeader)).setVisibility(View.GONE);
         }

         if (this.showAlgo) {
            TextView algoView = (TextView)this.view.findViewById(R.id.fifthhColumnHeader);
            algoView.setVisibility(View.VISIBLE);
            itemView = (TextView)this.view.findViewById(R.id.fifthhColumnHeader);
            text = worker.getAlgo();
            String algo = text;
            // A null algorithm becomes an empty string so the column shows blank.
            if (text == null) {
               algo = "";
            }

            itemView.setText(algo);
         } else {
            ((TextView)this.view.findViewById(R.id.fifthhColumnHeader)).setVisibility(View.GONE);
         }

         if (!this.showLastShare) {
            ((TextView)this.view.findViewById(R.id.fourthhColumnHeader)).setVisibility(View.GONE);
         } else {
            TextView lastShareView = (TextView)this.view.findViewById(R.id.fourthhColumnHeader);
            lastShareView.setVisibility(View.VISIBLE);
            // getLastShare is treated as seconds and scaled to milliseconds; integer division
            // truncates, so a gap of 150000 ms gives 150000 / 60000 = 2 minutes.
            int minutesAgo = (int)((System.currentTimeMillis() - worker.getLastShare() * 1000L) / 60000L);
            int formatRes = R.string.x_min_ago;
            // The plural form is chosen by the last digit of the minute count.
            int lastDigit = Math.abs(minutesAgo % 10);
            // Digits 0 and 5 to 9 set x_mins_ago and fall through to break; 1 keeps x_min_ago; 2
            // to 4 set x_mins_ago_2_4. For example, 23 minutes ends in 3 and takes x_mins_ago_2_4,
            // while 11 ends in 1 and keeps x_min_ago.
            switch(lastDigit) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
               formatRes = R.string.x_mins_ago;
            case 1:
            default:
               break;
            case 2:
            case 3:
            case 4:
               formatRes = R.string.x_mins_ago_2_4;
            }

            // Zero or negative minutes, meaning under a minute ago or a timestamp later than now,
            // show just_now, and the plural string chosen above goes unused.
            if (minutesAgo > 0) {
               String formatted = this.view.getContext().getString(formatRes);
               Intrinsics.checkNotNullExpressionValue(formatted, "view.context.getString(r)");
               Object[] args = new Object[]{minutesAgo};
               // The localized string is a format pattern that receives the minute count as its
               // only argument; a leading space is then added in front.
               formatted = String.format(formatted, Arrays.copyOf(args, 1));
               Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(this, *args)");
               formatted = Intrinsics.stringPlus(" ", formatted);
               text = formatted;
            } else {
               text = this.view.getContext().getString(R.string.just_now);
               Intrinsics.checkNotNullExpressionValue(text, "view.context.getString(R.string.just_now)");
            }

            TextView lastShareTextView = (TextView)this.view.findViewById(R.id.fourthhColumnHeader);
            // Parentheses are stripped from the localized text.
            String lastShareText = StringsKt.replace(StringsKt.replace(text, "(", "", false), ")", "", false);
            lastShareTextView.setText(lastShareText);
         }

      }
   }
}
