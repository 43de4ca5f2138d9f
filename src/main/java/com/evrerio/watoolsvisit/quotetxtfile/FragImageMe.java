/*
 * Shows a grid of eleven category cards, each paired with a text label, and an ad box.
 * onCreateView inflates the layout and runs InitView, which finds every card, label and the ad
 * container, before InitAction, whose listeners use those fields. A tap on any card calls GoStarts
 * with a fixed category key and the card's current label text, and GoStarts starts QuotesShowbyCat
 * with both as extras.
 */
package com.evrerio.watoolsvisit.quotetxtfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;

public class FragImageMe extends Fragment {
    View view;
    /**
     * Card N works with label N; the resource ids do not follow that numbering (for example,
     * Mycard1 is cardView2 and Mycard9 is cradidmusic).
     */
    CardView Mycard1,Mycard2,Mycard3,Mycard4,Mycard5,Mycard6,Mycard7,Mycard8,Mycard9,Mycard10,Mycard11;
    TextView TeximgQ1,TeximgQ2,TeximgQ3,TeximgQ4,TeximgQ5,TeximgQ6,TeximgQ7,TeximgQ8,TeximgQ9,TeximgQ10,TeximgQ11;
    Activity activity;
    ConstraintLayout layouradimgv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_frag_theimage, container, false);
        activity = getActivity();
        InitView();
        InitAction();
        return view;
    }

    public void InitView(){
        // Reassigned here so that InitView also works when it is called outside onCreateView.
        activity = getActivity();

        // Container passed to the banner helper in InitAction.
        layouradimgv = view.findViewById(R.id.layouradimg);

        Mycard1 = view.findViewById(R.id.cardView2);
        Mycard2 = view.findViewById(R.id.cardView);
        Mycard3 = view.findViewById(R.id.cardView4);
        Mycard4 = view.findViewById(R.id.cardView8);
        Mycard5 = view.findViewById(R.id.card5);
        Mycard6 = view.findViewById(R.id.cardView9);
        Mycard7 = view.findViewById(R.id.cardView7);
        Mycard8 = view.findViewById(R.id.cardView10);
        Mycard9 = view.findViewById(R.id.cradidmusic);
        Mycard10 = view.findViewById(R.id.cardView11);
        Mycard11 = view.findViewById(R.id.cardView12);

        TeximgQ1 = view.findViewById(R.id.imgtxt2);
        TeximgQ2 = view.findViewById(R.id.imgtxtwalo);
        TeximgQ3 = view.findViewById(R.id.imgtxt4);
        TeximgQ4 = view.findViewById(R.id.imgtxt8);
        TeximgQ5 = view.findViewById(R.id.imgtxt5);
        TeximgQ6 = view.findViewById(R.id.imgtxt9);
        TeximgQ7 = view.findViewById(R.id.imgtxt7);
        TeximgQ8 = view.findViewById(R.id.imgtxt10);
        TeximgQ9 = view.findViewById(R.id.imgtxtmusic);
        TeximgQ10 = view.findViewById(R.id.imgtxt11);
        TeximgQ11 = view.findViewById(R.id.imgtxt12);
    }

    public void InitAction(){

        // Hands the ad box, this screen's key string and the medium-rectangle size to
        // ShowingHelper.BinBnr.
        ShowingHelper.BinBnr(activity,layouradimgv,"ap_bner_big_quotes_cat_img", AdSize.MEDIUM_RECTANGLE);

        // Each listener reads its label's text at click time, so the text sent is whatever the
        // label shows then.
        Mycard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "motivation" is the key QuotesShowbyCat receives; the label text travels
                // alongside as a second extra.
                GoStarts("motivation",TeximgQ1.getText().toString());
            }
        });

        Mycard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("friendship",TeximgQ2.getText().toString());
            }
        });

        Mycard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("funny",TeximgQ3.getText().toString());
            }
        });

        Mycard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("love",TeximgQ4.getText().toString());
            }
        });

        Mycard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("lifelesson",TeximgQ5.getText().toString());
            }
        });

        Mycard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("heartbroken",TeximgQ6.getText().toString());
            }
        });

        Mycard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("bigdream",TeximgQ7.getText().toString());
            }
        });

        Mycard8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("workout",TeximgQ8.getText().toString());
            }
        });

        Mycard9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The music card and label use named ids (cradidmusic, imgtxtmusic) rather than
                // numbered ones, and the key is "music".
                GoStarts("music",TeximgQ9.getText().toString());
            }
        });

        Mycard10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("sport",TeximgQ10.getText().toString());
            }
        });

        Mycard11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last of the eleven cards; each key appears only once across the listeners.
                GoStarts("success",TeximgQ11.getText().toString());
            }
        });

    }

    /**
     * The receiving activity must read the extras "wichdataimg" for the category key and "imgval"
     * for the label text; renaming either key breaks that handoff.
     */
    private void GoStarts(String wich , String thevalu){
        Intent intent = new Intent(activity,QuotesShowbyCat.class);
        intent.putExtra("wichdataimg",wich);
        intent.putExtra("imgval",thevalu);
        startActivity(intent);
    }

    /**
     * Returns the stored string for KEY from the private "alldataformyapp" preferences, or Deff if
     * it is not set.
     */
    private String  G_String(String KEY,String Deff)
    {
        return  activity.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE).getString(KEY,Deff);
    }
}
