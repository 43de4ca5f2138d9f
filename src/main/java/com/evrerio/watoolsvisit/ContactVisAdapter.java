/*
 * Fills one list row per ContactVis: getView inflates the constructor's layout id and shows the
 * visitor's name and phone in the views contact_name_id and time_visite_ago_id.
 */
package com.evrerio.watoolsvisit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ContactVisAdapter  extends ArrayAdapter<ContactVis>{

    Context context;
    int resource;
    public ContactVisAdapter(@NonNull Context context, int resource, @NonNull List<ContactVis> objects) {
        super(context,resource, objects);
        this.context=context;
        this.resource=resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on each call; convertView is ignored.
        LayoutInflater inflater=LayoutInflater.from(context);
        View view =inflater.inflate(resource,parent,false);

        TextView contact_name=view.findViewById(R.id.contact_name_id);
        TextView time_visite_ago_id=view.findViewById(R.id.time_visite_ago_id);
        ContactVis visitor=getItem(position);

        contact_name.setText(visitor.getName());
        // The phone goes into the hint, which a TextView shows only while its text is empty.
        time_visite_ago_id.setHint(visitor.getPhone());


        return view;
    }
}
