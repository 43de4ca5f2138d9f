package com.evrerio.watoolsvisit.quotetxtfile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrerio.watoolsvisit.GrideItems;
import com.evrerio.watoolsvisit.MyGrideAdapter;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;
import com.evrerio.watoolsvisit.TargetCallback;
import com.google.android.gms.ads.AdSize;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Image counterpart of TwstGetData: shows the images of one category, read from the address in
 * the setting "imgurl", in a grid.
 */
public class QuotesShowbyCat extends AppCompatActivity {
    GridView myGrid;
    TextView pleaseWait,titleText;
    ImageView back_img;
    String wichdata;
    /**
     * Stays "null" unless the background load fails, then becomes "nothingx". onPostExecute
     * decides on it.
     */
    String cjeck = "null";
    private ArrayList<GrideItems> gridItems = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_showby_cat);
        myGrid = findViewById(R.id.imggrid);
        pleaseWait = findViewById(R.id.pleawit);
        titleText = findViewById(R.id.Title_tolbar);
        back_img = findViewById(R.id.backiidxx);

        // Names the JSON array to read from the answer of "imgurl", one array per category.
        wichdata = getIntent().getStringExtra("wichdataimg");
        titleText.setText("Image quotes: " + getIntent().getStringExtra("imgval"));

        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No Runnable here, so the heart can only add, or report that the image is already
                // a favourite.
                ShowImgQuote(QuotesShowbyCat.this, (GrideItems) parent.getItemAtPosition(position), null);
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        new GetImagesFrom().execute();
    }

    /**
     * Shows one image with share, favourite and close. Without onRemoved a favourite image only
     * says so; with it, the heart removes the image (by its id) after a confirm and then runs it.
     */
    public static void ShowImgQuote(final Activity activity, final GrideItems item, final Runnable onRemoved) {
        final Dialog mShowDialog = new Dialog(activity, R.style.CustomDialogStyle);
        mShowDialog.setContentView(R.layout.quote_txt_show);
        // Back does not close it. Only the close button, or a confirmed removal, dismisses it.
        mShowDialog.setCancelable(false);

        FloatingActionButton shareButton = mShowDialog.findViewById(R.id.share_imf_nowefe);
        FloatingActionButton closeButton = mShowDialog.findViewById(R.id.hide_dialoge_imgdd);
        final FloatingActionButton favButton = mShowDialog.findViewById(R.id.fave_as_wadd);
        // The layout also holds a copy button, which images do not get.
        mShowDialog.findViewById(R.id.copuu_as_walnow).setVisibility(View.GONE);
        ((TextView) mShowDialog.findViewById(R.id.textView4)).setText(item.getImgsource());
        ShowingHelper.BinBnr(activity, (ConstraintLayout) mShowDialog.findViewById(R.id.yeslayout), "ap_bner_big_quotes_cat_img_show", AdSize.MEDIUM_RECTANGLE);

        ImageView theImage = mShowDialog.findViewById(R.id.imgquote);
        // The image is made visible only once Picasso has loaded it.
        Picasso.get().load(item.getImgurl()).into(theImage, new TargetCallback(theImage) {
            @Override
            public void onSuccess(ImageView mTarget) {
                mTarget.setVisibility(View.VISIBLE);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Shares the image address as text, not the image itself.
                intent.putExtra(Intent.EXTRA_TEXT, item.getImgurl());
                activity.startActivity(Intent.createChooser(intent, "Share using"));
            }
        });

        // Image favourites are keyed by the image address, in their own "favimg_db".
        final DbTxtFav favImages = new DbTxtFav(activity, DbTxtFav.IMAGES);
        // The heart shows the stored state as the dialog opens.
        favButton.setImageResource(favImages.isExists(item.getImgurl()) ? R.drawable.ic_favorite_blan : R.drawable.ic_favorite_empty);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!favImages.isExists(item.getImgurl())) {
                    // Stores the address as the quote and the image source as the source.
                    favImages.addQuote(new ContactTxtFav(item.getImgurl(), item.getImgsource()));
                    favButton.setImageResource(R.drawable.ic_favorite_blan);
                    Toast.makeText(activity, "Added to favorite", Toast.LENGTH_SHORT).show();
                } else if (onRemoved == null) {
                    Toast.makeText(activity, "Already Exist", Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle("Please confirm !").setMessage("Delete this image from favorite list ?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes by row id, which FragFavoriteImg puts into each item
                                    // it lists.
                                    favImages.deletContact(item.getId());
                                    // The list reloads before the dialog closes.
                                    onRemoved.run();
                                    Toast.makeText(activity, "Deleted from favorite", Toast.LENGTH_SHORT).show();
                                    mShowDialog.dismiss();
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowDialog.dismiss();
            }
        });
        mShowDialog.show();
    }

    @SuppressLint("StaticFieldLeak")
    private class GetImagesFrom extends AsyncTask<Void, Void, Void> {

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPreExecute() {
            pleaseWait.setText("Please wait...");
            pleaseWait.setVisibility(View.VISIBLE);
            // Cleared on the UI thread before the background fill starts.
            gridItems.clear();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // With no "imgurl" stored, the literal "null" is requested and the call returns
                // null.
                String jsonStr = new HandlerHttp().makeServiceCall(G_String("imgurl", "null"));
                // The answer must be one object holding the array named by wichdata. A missing
                // name throws.
                JSONArray images = new JSONObject(jsonStr).getJSONArray(wichdata);
                for (int i = 0; i < images.length(); i++) {
                    JSONObject c = images.getJSONObject(i);
                    // Every entry needs both keys. One missing key fails the whole load, even
                    // after earlier entries were added.
                    gridItems.add(new GrideItems(c.getString("imgurl"), c.getString("imgsource")));
                }
            } catch (Exception e) {
                // a missing answer (null) lands here too
                cjeck = "nothingx";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            pleaseWait.setVisibility(View.GONE);
            // On failure it shows a toast and closes. Otherwise the grid shows, possibly empty.
            if (cjeck.equals("nothingx")) {
                Toast.makeText(QuotesShowbyCat.this,"Unknown error: check internet and try again",Toast.LENGTH_SHORT).show();
                finish();
            } else {
                myGrid.setAdapter(new MyGrideAdapter(QuotesShowbyCat.this, R.layout.grid_view_items, gridItems));
            }
        }
    }

    private String G_String(String key, String valdefult) {
        // Reads the same "alldataformyapp" preferences file that MainActivity writes.
        return getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE).getString(key, valdefult);
    }

    @Override
    public void onBackPressed() {
        // finish() follows at once, whatever ShowInter does with the key.
        ShowingHelper.ShowInter(this,"ap_inter_backimg","true");
        finish();
    }
}
