/*
 * Adapts a list of ContactTxtFav favourites to a ListView, writing each item's quote into the
 * tvName view of the row layout given to the constructor.
 */
package com.evrerio.watoolsvisit.quotetxtfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evrerio.watoolsvisit.R;

import java.util.List;

public class QuotesTxtAdapter extends ArrayAdapter<ContactTxtFav> {
Context context;
int resource;

    public QuotesTxtAdapter(@NonNull Context context, int resource, @NonNull List<ContactTxtFav> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
    }

    @SuppressLint("ViewHolder")
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Each call inflates a fresh row and does not reuse convertView; the SuppressLint
        // annotation above silences the lint warning about that.
        View view = layoutInflater.inflate(resource, parent, false);

        // The row layout passed to the constructor must contain a TextView with id tvName.
        TextView tvName = view.findViewById(R.id.tvName);

        ContactTxtFav contactFav = getItem(position);

        tvName.setText(contactFav.getQuote());


        return view;
    }
}
