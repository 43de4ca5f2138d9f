/*
 * Offers eleven text-quote category cards with labels, plus an ad box. onCreateView inflates
 * layout_frag_texttt, then InitView finds every card, label and the ad container before InitAction
 * adds listeners that read those fields. Each tap calls GoStarts with a fixed category key and the
 * tapped card's label text, which starts TwstGetData with both as extras. The card ids match the
 * image category screen, but the label ids are text2, textwa and so on.
 */
package com.evrerio.watoolsvisit.quotetxtfile;

import android.app.Activity;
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
import com.evrerio.watoolsvisit.TwstGetData;

public class FragTextme extends Fragment {
    View view;

    /**
     * Card N pairs with label N (Mycard1 with Mttext1, for example), although the layout ids are
     * numbered differently.
     */
    CardView Mycard1,Mycard2,Mycard3,Mycard4,Mycard5,Mycard6,Mycard7,Mycard8,Mycard9,Mycard10,Mycard11;
    TextView Mttext1,Mttext2,Mttext3,Mttext4,Mttext5,Mttext6,Mttext7,Mttext8,Mttext9,Mttext10,Mttext11;
    private Activity activity;
    ConstraintLayout layouradimgv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_frag_texttt, container, false);
        activity = getActivity();
        InitView();
        InitAction();
        return view;
    }

    public void InitView(){
        // Taken again so that InitView does not depend on onCreateView having set activity.
        activity = getActivity();

        // Box that BinBnr receives in InitAction.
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

        Mttext1 = view.findViewById(R.id.text2);
        Mttext2 = view.findViewById(R.id.textwa);
        Mttext3 = view.findViewById(R.id.text4);
        Mttext4 = view.findViewById(R.id.text8);
        Mttext5 = view.findViewById(R.id.text5);
        Mttext6 = view.findViewById(R.id.text9);
        Mttext7 = view.findViewById(R.id.text7);
        Mttext8 = view.findViewById(R.id.text10);
        Mttext9 = view.findViewById(R.id.textmusic);
        Mttext10 = view.findViewById(R.id.text11);
        Mttext11 = view.findViewById(R.id.text12);
    }

    public void InitAction(){

        // Uses the key "ap_bner_big_quotes_cat_txt" with the medium-rectangle size for this
        // screen's box.
        ShowingHelper.BinBnr(activity,layouradimgv,"ap_bner_big_quotes_cat_txt", AdSize.MEDIUM_RECTANGLE);

        Mycard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label text is read on each tap, not at setup, so later changes to a label
                // are what gets sent.
                GoStarts("motivation",Mttext1.getText().toString());

            }
        });

        Mycard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("friendship",Mttext2.getText().toString());
            }
        });

        Mycard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("funny",Mttext3.getText().toString());
            }
        });

        Mycard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("love",Mttext4.getText().toString());
            }
        });

        Mycard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("lifelesson",Mttext5.getText().toString());
            }
        });

        Mycard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("heartbroken",Mttext6.getText().toString());
            }
        });


        Mycard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("bigdream",Mttext7.getText().toString());
            }
        });

        Mycard8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("workout",Mttext8.getText().toString());
            }
        });

        Mycard9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Music is the one card whose card and label ids are named rather than numbered.
                GoStarts("music",Mttext9.getText().toString());
            }
        });

        Mycard10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoStarts("sport",Mttext10.getText().toString());
            }
        });

        Mycard11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Eleventh and final card; the keys used are motivation, friendship, funny, love,
                // lifelesson, heartbroken, bigdream, workout, music, sport and success.
                GoStarts("success",Mttext11.getText().toString());
            }
        });

    }

    /**
     * TwstGetData must read "wichdatatxt" for the category and "textva" for the label text; these
     * differ from the image screen's extra names.
     */
    public void  GoStarts(String wic,String Tvalu){
        Intent intent = new Intent(activity,TwstGetData.class);
        intent.putExtra("wichdatatxt",wic);
        intent.putExtra("textva",Tvalu);
        startActivity(intent);
    }
}
