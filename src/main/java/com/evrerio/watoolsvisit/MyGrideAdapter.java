/*
 * Builds one grid cell per GrideItems: getView inflates grid_view_items, hides its text view and
 * has Picasso load the item's image URL into the image view. The list passed in is both handed to
 * ArrayAdapter and kept in gridItems, and getView reads items from the kept list.
 */
package com.evrerio.watoolsvisit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyGrideAdapter extends ArrayAdapter<GrideItems> {
    private ArrayList<GrideItems> gridItems;

    public MyGrideAdapter(@NonNull Context context, int resource,  ArrayList<GrideItems> gridItems) {
        super(context, resource, gridItems);
        this.gridItems = gridItems;
    }
    @Override
    public int getCount() {
        // Delegates to ArrayAdapter, so the count is the size of the list given to the
        // constructor.
        return super.getCount();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
 LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        // Inflating with a null parent drops the layout parameters of the XML root, and
        // convertView is never reused.
        View v = inflater.inflate(R.layout.grid_view_items, null);
        TextView Source = v.findViewById(R.id.textView);
        // The source text is still set below, but the view stays gone, so it never shows.
        Source.setVisibility(View.GONE);
        ImageView img = v.findViewById(R.id.imageView);
        Source.setText(gridItems.get(position).getImgsource());
        // Picasso loads the URL off the main thread and sets the image when it arrives.
        Picasso.get().load(gridItems.get(position).getImgurl()).into(img);

        return v;
    }
}
