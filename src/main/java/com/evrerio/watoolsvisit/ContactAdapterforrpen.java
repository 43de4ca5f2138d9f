/*
 * Fills one list row per ContactForopen: getView inflates the layout id given to the constructor
 * and writes the item's phone, date and type into the views with ids NumberPhone, Date_id and
 * CallType_id, so that layout must contain all three. The context and layout id are kept in fields
 * only so getView can reach them.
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

import com.evrerio.watoolsvisit.openchatfile.ContactForopen;

import java.util.List;

public class ContactAdapterforrpen extends ArrayAdapter<ContactForopen> {

    Context context;
    int resource;
    public ContactAdapterforrpen(@NonNull Context context, int resource, @NonNull List<ContactForopen> objects) {
        super(context,resource, objects);
        this.context=context;
        this.resource=resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
       // A new row is inflated on every call; convertView is not reused, so each scroll position
       // builds fresh views.
       LayoutInflater inflater=LayoutInflater.from(context);
        View view =inflater.inflate(resource,parent,false);

        TextView PhoneNumber=view.findViewById(R.id.NumberPhone);
        TextView DateTxt=view.findViewById(R.id.Date_id);
        TextView CAllType_txt = view.findViewById(R.id.CallType_id);
        // getItem reads from the list passed to the constructor, so position must be within that
        // list's size.
        ContactForopen contact_for_open=getItem(position);

        PhoneNumber.setText(contact_for_open.getPhone());
        DateTxt.setText(contact_for_open.getDate());
        CAllType_txt.setText(contact_for_open.getType());

        return view;
    }
}
