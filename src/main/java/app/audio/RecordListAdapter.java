/*
 * Binds a list of Recording entries to list rows. Each getView call inflates a new row, writes the
 * entry's title, date and duration into its text views, and stores a ViewHolder of the child views
 * as the row's tag. The play button is tagged with its Recording so a click handler can recover
 * the entry.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavia.fakefriendscallsms.R;

import java.util.List;

public class RecordListAdapter extends ArrayAdapter<Recording> {
    public final Context context;
    public final List<Recording> values;

    public RecordListAdapter(Context context, List<Recording> values) {
        super(context, R.layout.records_list_row, values);
        // This is the same list handed to the superclass, so positions ArrayAdapter reports index
        // straight into it.
        this.values = values;
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.records_list_row, null);

        ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView) rowView.findViewById(R.id.item_title);
        holder.titleView.setText(values.get(position).title);

        holder.dateView = (TextView) rowView.findViewById(R.id.item_date);
        holder.dateView.setText(values.get(position).date);

        holder.durationView = (TextView) rowView.findViewById(R.id.item_duration);
        holder.durationView.setText(values.get(position).duration);

        holder.playButton = (ImageButton) rowView.findViewById(R.id.item_play);
        // A focusable button inside a list row takes focus and keeps the row's own item clicks
        // from firing.
        holder.playButton.setFocusable(false);

        holder.logoView = (ImageView) rowView.findViewById(R.id.item_logo);

        rowView.setTag(holder);

        // the play button carries its record so click handlers can find it
        holder.playButton.setTag(values.get(position));

        return rowView;
    }

    public static class ViewHolder {
        public TextView titleView;

        public TextView dateView;

        public TextView durationView;

        public ImageButton playButton;

        public ImageView logoView;
    }

}
