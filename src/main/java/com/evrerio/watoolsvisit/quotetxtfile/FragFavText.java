/*
 * Lists the saved favourite quotes and opens a dialog for a tapped quote, where the user can copy,
 * share, unfavourite or close it. onCreateView inflates the layout and calls Allfun, which runs
 * InitView before InitAction because InitAction reads FavList and Dbtxtfv. InitAction loads every
 * row from DbTxtFav into a QuotesTxtAdapter, and a row tap passes that row's id and text to
 * ShoQuote. After a confirmed delete, ShoQuote rebuilds the adapter from a fresh query so the list
 * drops the removed quote.
 */
package com.evrerio.watoolsvisit.quotetxtfile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;

import java.util.ArrayList;

public class FragFavText extends Fragment {
    View view;
    Activity activitydd;
    /**
     * Read-only handle used to fill the list, both at startup and after a delete; dbTxtFav is the
     * one the dialog uses for lookups and writes.
     */
    private DbTxtFav Dbtxtfv;
    private ListView FavList;
    TextView MtHidenText;
    DbTxtFav dbTxtFav,dbtxtfav;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.favorite_text_frag, container, false);
        activitydd = getActivity();
        Allfun();
        return view;
    }

    /**
     * Order matters: InitAction needs the views and database handles that InitView assigns.
     */
    public void Allfun(){
        InitView();
        InitAction();
    }

    private void InitView() {
       activitydd = getActivity();
        FavList = view.findViewById(R.id.ListFavText);
        MtHidenText = view.findViewById(R.id.myhidentxt);

        dbtxtfav = new DbTxtFav(activitydd);
        Dbtxtfv = new DbTxtFav(activitydd);
    }

    private void InitAction() {
        // The list is built here and again after a delete in ShoQuote, each time from a new
        // getAllContacts result.
        ArrayList<ContactTxtFav> favourites = Dbtxtfv.getAllContacts();

        QuotesTxtAdapter adapter = new QuotesTxtAdapter(activitydd, R.layout.item_contact, favourites);
        FavList.setAdapter(adapter);
        FavList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is a QuotesTxtAdapter over ContactTxtFav, so the cast matches the
                // stored items.
                ContactTxtFav contactFav = (ContactTxtFav) parent.getItemAtPosition(position);
                String quote = contactFav.getQuote();
                int ids = contactFav.getId();
                // The id is kept so that a delete from the dialog removes this exact row.
                ShoQuote(ids,quote);
            }
        });
    }

    /**
     * Builds and shows the quote dialog, then wires its four buttons; quote is final because the
     * click listeners capture it.
     */
    public void ShoQuote(int ids,final String quote){
        final Dialog quoteDialog = new Dialog(activitydd,  R.style.CustomDialogStyle);
        quoteDialog.setContentView(R.layout.quote_txt_show);
        // The back key and outside taps do not close it; only the close button or a confirmed
        // delete dismisses it.
        quoteDialog.setCancelable(false);

        FloatingActionButton copyButton = quoteDialog.findViewById(R.id.copuu_as_walnow);
        FloatingActionButton shareButton = quoteDialog.findViewById(R.id.share_imf_nowefe);
        FloatingActionButton closeButton = quoteDialog.findViewById(R.id.hide_dialoge_imgdd);
        FloatingActionButton favButton = quoteDialog.findViewById(R.id.fave_as_wadd);

        TextView quoteText = quoteDialog.findViewById(R.id.textView4);
        quoteText.setText(quote);

        ConstraintLayout bannerBox = quoteDialog.findViewById(R.id.yeslayout);

        // Hands the dialog's layout box, a key string and the medium-rectangle ad size to
        // ShowingHelper.BinBnr.
        ShowingHelper.BinBnr(activitydd,bannerBox,"ap_bner_big_quotes_txt", AdSize.MEDIUM_RECTANGLE);

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activitydd.getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "Status" goes with the clip; the quote itself is the copied text.
                ClipData clip = ClipData.newPlainText("Status",quote);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activitydd, "Copied Successfully", Toast.LENGTH_LONG).show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The quote is sent as EXTRA_TEXT under a text/plain type; the chooser lets the
                // user pick the receiving app.
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, quote);
                startActivity(Intent.createChooser(intent, "Share using"));
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dbTxtFav = new DbTxtFav(activitydd);

                // The check matches on the quote text, while the delete below removes by the
                // tapped row's id.
                if (!dbTxtFav.isExists(quote)) {
                    // A new favourite is stored with the literal string "null" as its second
                    // value.
                    ContactTxtFav contact = new ContactTxtFav(quote, "null");
                    dbTxtFav.addQuote(contact);
                    // The icon changes at once so that it matches the new stored state without
                    // reopening the dialog.
                    favButton.setImageResource(R.drawable.ic_favorite_blan);
                    Toast.makeText(activitydd, "Added to favorite", Toast.LENGTH_SHORT).show();
                }else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activitydd);
                    builder.setTitle("Please confirm !") .setMessage("Delete this quote from favorite list ?");
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            // ids is the id captured from the row that opened this dialog.
                            dbTxtFav.deletContact(ids);

                            // The adapter is rebuilt because the one set in InitAction still holds
                            // the old list.
                            ArrayList<ContactTxtFav> favourites = Dbtxtfv.getAllContacts();
                            QuotesTxtAdapter adapter = new QuotesTxtAdapter(activitydd, R.layout.item_contact, favourites);
                            FavList.setAdapter(adapter);

                            Toast.makeText(activitydd, "Deleted from favorite", Toast.LENGTH_SHORT).show();
                            quoteDialog.dismiss();
                        }
                    });
                    // The listener is empty, so "No" only closes the confirmation and leaves the
                    // favourite and the quote dialog as they are.
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            }
        });

        // Sets the starting icon from the database state when the dialog opens: empty when the
        // quote is not stored, otherwise the same icon the add path sets.
        dbTxtFav = new DbTxtFav(activitydd);
        if (!dbTxtFav.isExists(quote)) {
            favButton.setImageResource(R.drawable.ic_favorite_empty);
        } else {
            favButton.setImageResource(R.drawable.ic_favorite_blan);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quoteDialog.dismiss();
            }
        });

        // Shown only after every listener and the icon are set.
        quoteDialog.show();
    }




    /**
     * Reads KEY from the private preferences file "alldataformyapp" and returns Deff when the key
     * is absent.
     */
    private String  G_String(String KEY,String Deff)
    {
        return  activitydd.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE).getString(KEY,Deff);
    }
}
