/*
 * Binds a list of CallerInfo records to RecyclerView rows that show a name, a number and a photo,
 * and opens the detail screen when a row is tapped. The context captured when the adapter is
 * attached to a RecyclerView is reused at bind time to resolve drawable names. Each row's holder
 * registers itself as its row's click handler. A tap builds an intent carrying the selected caller
 * and starts the detail activity for a result. It then shows the host activity's interstitial ad
 * if one has loaded.
 */
package app.callers;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.CallerInfo;

import com.evtavia.fakefriendscallsms.CallerDetailActivity;
import com.evtavia.fakefriendscallsms.CallerListActivity;
import com.evtavia.fakefriendscallsms.CallerListActivity.CallerClickHandler;
import com.evtavia.fakefriendscallsms.R;

import com.evtavia.fakefriendscallsms.utils.AppUtils;

import java.io.File;
import java.util.List;

public class CallerListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CallerInfo> callers;
    public CallerClickListener listener;

    public CallerListAdapter(List<CallerInfo> callers, CallerClickListener listener) {
        this.callers = callers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return callers.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Set here rather than in the constructor; onBindViewHolder passes it to getDrawableId, so
        // binding relies on this attach callback having run first.
        context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CallerViewHolder holder = (CallerViewHolder) viewHolder;
        CallerInfo caller = callers.get(position);

        holder.nameView.setText(caller.name);
        holder.numberView.setText(caller.number);
        String path = caller.imagePath;
        // a missing file means the path names a bundled drawable
        if (!new File(path).exists()) {
            holder.photoView.setImageResource(AppUtils.getDrawableId(context, path));
        } else {
            // An existing file is decoded from disk into a bitmap at full resolution, since no
            // decode options are given.
            holder.photoView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_callers_list, viewGroup, false);
        return new CallerViewHolder(view);
    }

    public class CallerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameView, numberView;
        public ImageView photoView;

        public CallerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvCallerName);
            numberView = itemView.findViewById(R.id.tvCallerNumber);
            photoView = itemView.findViewById(R.id.ivCaller);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (listener != null) {
                // The listener must be a CallerClickHandler, whose activity field supplies both
                // the launching activity and its interstitial ad.
                CallerListActivity activity = ((CallerClickHandler) listener).activity;
                // The caller is read from the static CallerListActivity.callerList at the clicked
                // position, not from this adapter's callers list.
                CallerInfo caller = CallerListActivity.callerList.get(position);
                Intent i = new Intent(activity, CallerDetailActivity.class);
                i.putExtra("extra_caller_detail", caller);
                // Request code 1 tags the detail screen's result when it comes back to the list
                // activity.
                activity.startActivityForResult(i, 1);
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
                    activity.interstitialAd.show();
                }
            }
        }
    }
}
