package com.evrerio.watoolsvisit.quotetxtfile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerio.watoolsvisit.GrideItems;
import com.evrerio.watoolsvisit.MyGrideAdapter;
import com.evrerio.watoolsvisit.R;

import java.util.ArrayList;

/**
 * Lists the favourite image quotes; tapping one opens it, and its heart removes it after a confirm.
 */
public class FragFavoriteImg extends Fragment {
    View view;
    Activity activitydd;
    private ListView FavList;
    TextView MtHidenText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.favorite_text_frag, container, false);
        // Mystt and the dialog use this, so it must be set before the first Mystt call.
        activitydd = getActivity();
        FavList = view.findViewById(R.id.ListFavText);
        MtHidenText = view.findViewById(R.id.myhidentxt);
        FavList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing a Runnable lets the heart remove a favourite. The list then reloads
                // through Mystt.
                QuotesShowbyCat.ShowImgQuote(activitydd, (GrideItems) parent.getItemAtPosition(position), new Runnable() {
                    @Override
                    public void run() {
                        Mystt();
                    }
                });
            }
        });
        Mystt();
        return view;
    }

    /**
     * Reloads the list from the image favourites.
     */
    public void Mystt() {
        ArrayList<GrideItems> items = new ArrayList<>();
        for (ContactTxtFav fav : new DbTxtFav(activitydd, DbTxtFav.IMAGES).getAllContacts()) {
            // Carries the row id, so ShowImgQuote can delete by it. The quote field holds the
            // image address.
            items.add(new GrideItems(fav.getId(), fav.getQuote(), fav.getSource()));
        }
        FavList.setAdapter(new MyGrideAdapter(activitydd, R.layout.grid_view_items, items));
        // The hint shows only when there are no image favourites.
        MtHidenText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
