// Stand-in for MentionArrayAdapter of the SocialView library (com.hendraanggrian.appcompat.widget),
// which no registry here serves: the drop-down list of @mention suggestions.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.hendraanggrian.appcompat.socialview.Mention;

public class MentionArrayAdapter extends ArrayAdapter<Mention> {
    // The suggestions added are already the matches for the typed mention, so filtering lists
    // them all, and items added later show at once.
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.count = getCount();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    };

    public MentionArrayAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    // Each row shows "@username", followed by the display name when there is one.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        Mention mention = getItem(position);
        String name = mention.getDisplayname();
        view.setText(name == null ? "@" + mention.getUsername() : "@" + mention.getUsername() + "  " + name);
        return view;
    }
}
