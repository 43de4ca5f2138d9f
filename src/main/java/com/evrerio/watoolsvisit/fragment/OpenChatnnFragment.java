/*
 * Lets the user enter a country code and phone number and open a chat with that number in the app
 * with package com.whatsapp or com.whatsapp.w4b. Each number opened is kept in a history list
 * stored through DbChatOpener. onCreateView binds the views in initView, then initAction creates
 * the database helper and fills the list, so the helper exists before any list or dialog code
 * reads it. showdialogOpen collects the number, openwhatsNow picks which installed package to use,
 * and OpenBusOrPer records the number and starts the view intent. Tapping a history row opens
 * OpenDialogForListView, which can reopen or delete that entry, and the dialogs pass the current
 * number through the mFullNumber field.
 */
package com.evrerio.watoolsvisit.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.openchatfile.DbChatOpener;

import java.util.ArrayList;

public class OpenChatnnFragment extends Fragment{

    private static final String TAG = "OpenChatFragment";

    /**
     * Rebuilt from the database on every populateListView call, so it always mirrors the stored
     * rows at that moment.
     */
    ListAdapter adapter;
    private TextView startchat;
    DbChatOpener mDbChatOpener;

    /**
     * Row id found for the tapped history entry; -1 means no row matched the tapped text.
     */
    int itemID;
    private FloatingActionButton addnewchatF ;

    /**
     * The tapped number with spaces removed; set when delete is tapped and read again by the
     * confirm callback for its toast.
     */
    String numwithout;

    private View view;
    public Context context ;
    ListView mListView;

    /**
     * These three are written only by the country picker's validity listener, so they stay null
     * until that listener has fired once.
     */
    String code_with_plus_add ;
    String country_name_add ;
    String coutry_name_code_add ;

    /**
     * Last number the picker reported as valid, in its formatted form, or the text of a tapped
     * history row.
     */
    String mFullNumber ;
    String sendmytext ;
    /**
     * Fades a tapped view from full to 80% opacity as touch feedback; one instance is shared by
     * every button here.
     */
    AlphaAnimation smallanim = new AlphaAnimation(1f, 0.8f);
    PackageInfo pinfo = null;

    ConstraintLayout forad;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity, used by both dialogs, the database helper, toasts and preferences.
        context = getActivity();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_categories_open, container, false);


        // initView must come first because initAction and populateListView use the views it binds.
        initView();
        initAction();
        return view;
    }
    private void initAction() {
        try {
            // Keeps the keyboard hidden when the screen opens; any exception here is swallowed.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {

        }
        mDbChatOpener = new DbChatOpener(context);

        // Fills the history and shows or hides the start prompt depending on whether any entries
        // exist.
        populateListView();


        startchat.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The string "null" marks "no number to prefill"; showdialogOpen tests it with
                // equals, not against a null reference.
                showdialogOpen("null");
            }
        });
        addnewchatF.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                showdialogOpen("null");
            }
        });
    }
    private void initView() {
        startchat = view.findViewById(R.id.click_to_start);
        mListView = view.findViewById(R.id.OpenHistory);
        addnewchatF = view.findViewById(R.id.adnewchatflo);

        // Visible by default; populateListView hides it once the history holds at least one entry.
        startchat.setVisibility(View.VISIBLE);

    }
    /**
     * Builds a non-cancelable dialog with a country picker, a number field, an optional message
     * and an open button. Pass "null" for an empty form, or a number to prefill, which is checked
     * at once so the check mark and mFullNumber match it before the user types.
     */
    public void showdialogOpen(final String number){
        final Dialog mOpenWhatsDialog = new Dialog(context, R.style.CustomDialogStyle);
        mOpenWhatsDialog.setContentView(R.layout.dialog_open_in_whats);
        mOpenWhatsDialog.setCancelable(false);

        final CardView openCard = mOpenWhatsDialog.findViewById(R.id.open_crad);
        final CheckBox mCheckBox = mOpenWhatsDialog.findViewById(R.id.checkBox);
        final EditText mTexttoSend = mOpenWhatsDialog.findViewById(R.id.editText3);
        final EditText mNumber = mOpenWhatsDialog.findViewById(R.id.nnnumbbber);
        ImageView closeImage = mOpenWhatsDialog.findViewById(R.id.imageView7);

        final CountryCodePicker mccp = mOpenWhatsDialog.findViewById(R.id.ccp);
        // Registering the field lets the picker read the typed digits, so isValidFullNumber and
        // getFormattedFullNumber reflect them.
        mccp.registerCarrierNumberEditText(mNumber);
        // Copies the picker's selected code, country name and name code into fields each time the
        // number's validity flips.
        mccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                code_with_plus_add = mccp.getSelectedCountryCodeWithPlus();
                country_name_add = mccp.getSelectedCountryName();
                coutry_name_code_add = mccp.getSelectedCountryNameCode();
            }
        });

        if(!number.equals("null")) {

            // Strips every occurrence of the current code from a prefilled number, so with code
            // "+44" the number "+441234" shows as "1234" next to the picker.
            if(number.contains(code_with_plus_add)){
                String newno = number.replace(code_with_plus_add, "");
                mNumber.setText(newno);
            }else {
                mNumber.setText(number);
            }

            if (mNumber.getText().length() >= 0) {
                // A valid number gets a check mark and is stored formatted; if setting the
                // drawable throws, the catch still stores the number.
                if (mccp.isValidFullNumber()) {
                    try {
                        mNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_24dp, 0);
                        mFullNumber = ""+mccp.getFormattedFullNumber();
                    } catch (Exception e) {
                        mFullNumber = ""+mccp.getFormattedFullNumber();
                    }

                } else {
                    try {
                        mNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } catch (Exception e) {

                    }
                }
            }
        }

        // Rechecks after every edit. An invalid edit removes the check mark but leaves mFullNumber
        // at its last valid value, which is why the open button checks validity again.
        mNumber.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (mNumber.getText().length() >= 0) {
                    if (mccp.isValidFullNumber()) {
                        try {
                            mNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_black_24dp, 0);
                            mFullNumber = ""+mccp.getFormattedFullNumber();
                        } catch (Exception e) {
                            mFullNumber = ""+mccp.getFormattedFullNumber();
                        }
                    } else {
                        try {
                            mNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });


        openCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(smallanim);


                // Empty unless the checkbox is on, because toggling the box clears the message.
                sendmytext = mTexttoSend.getText().toString();
                if(mccp.isValidFullNumber()) {
                    // Only a valid number is sent; both fields are then cleared before the dialog
                    // closes.
                    openwhatsNow(mFullNumber, sendmytext);
                    mNumber.setText("");
                    mTexttoSend.setText("");
                    mOpenWhatsDialog.dismiss();
                }else {

                    // An invalid number keeps the dialog open and shows the error on the number
                    // field.
                    mNumber.setError("Invalid number");
                }
            }
        });

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(smallanim);
                // Both branches clear the message, so hiding the box never leaves stale text to be
                // sent.
                if(mCheckBox.isChecked()){
                    mTexttoSend.setVisibility(View.VISIBLE);
                    mTexttoSend.setText("");
                }else {
                    mTexttoSend.setVisibility(View.GONE);
                    mTexttoSend.setText("");
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(smallanim);
                mOpenWhatsDialog.dismiss();
            }
        });
        mOpenWhatsDialog.show();
    }


    public void MessageHint(String message){
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
    /**
     * Chooses the target by which packages are installed: only personal opens com.whatsapp, only
     * business opens com.whatsapp.w4b, both show a Personal/Business chooser, and neither shows a
     * toast. For example, with both installed, tapping "Business" calls OpenBusOrPer with
     * com.whatsapp.w4b.
     */
    public void openwhatsNow(final String the_full_number, final String the_text_message){
        boolean installed;
        boolean business;
        PackageManager packageManager = context.getPackageManager();
        installed = isPackageInstalled("com.whatsapp", packageManager);
        business = isPackageInstalled("com.whatsapp.w4b", packageManager);

        if (installed && !business){
            try {
            MessageHint("Opening...");
            OpenBusOrPer(the_full_number,the_text_message,"com.whatsapp");
            }catch (Exception e){
                MessageHint("Error: "+e);
            }
        }
        else if (!installed && business){
            try {
                MessageHint("Opening...");
                OpenBusOrPer(the_full_number,the_text_message,"com.whatsapp.w4b");
            }catch (Exception e){
                MessageHint("Error: "+e);
            }
        }
        else if (installed && business){
            // The chooser maps the negative button to the personal package and the positive button
            // to the business one.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Open In: ")
                    .setNegativeButton("Personal", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MessageHint("Opening...");
                            OpenBusOrPer(the_full_number,the_text_message,"com.whatsapp");
                        }
                    })
                    .setPositiveButton("Business", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MessageHint("Opening...");
                            OpenBusOrPer(the_full_number,the_text_message,"com.whatsapp.w4b");
                        }
                    });
            builder.show();
        }else {
            MessageHint("Whats Not Installed");
        }
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; flags 0
     * asks for no extra details.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Inserts one history row through the helper and shows a toast if it reports failure.
     */
    public void AddData(String newEntry){
        boolean insert =  mDbChatOpener.addData(newEntry);
        if (!insert){
            MessageHint("something went wrong");
        }
    }
    /*open the chat in the given whatsapp package (business or personal) */
    public void OpenBusOrPer(final String the_full_number, String the_text_message, String packapge){

        /*add the number to the history if it is not there yet */
        Cursor data = mDbChatOpener.getData();
        // Column 1 of each row holds the stored number text.
        ArrayList<String> listData = new ArrayList<>();
        while(data.moveToNext()){
            listData.add(data.getString(1));
        }
        data.close();
        // Compares exact strings, so "+44 1234" and "+441234" would be kept as two separate
        // entries.
        if (!listData.contains(the_full_number)){
            AddData(the_full_number);
        }
        // Refreshes the list so the new entry appears and the start prompt hides.
        populateListView();

        // The link takes the number's digits alone; without a message it is the number alone.
        String digits = the_full_number.replaceAll("[^0-9]", "");
        if (the_text_message.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://wa.me/" + digits));
            // setPackage limits the intent to the chosen app instead of letting the system pick a
            // handler.
            intent.setPackage(packapge);
            startActivity(intent);
        }else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.encode percent-encodes the message, so "hi there" goes into the query as
            // "hi%20there" and characters such as & cannot split it.
            intent.setData(Uri.parse("https://wa.me/" + digits + "/?text=" + Uri.encode(the_text_message)));
            intent.setPackage(packapge);
            startActivity(intent);
        }
    }

    /**
     * Reads every row, shows column 1 through an ArrayAdapter using the open_chat_items row
     * layout, toggles the start prompt, saves an empty or non-empty marker in preferences, and
     * registers the row click handler again.
     */
    private void populateListView() {
        Log.d(TAG, "populateListView: Displaying data in the ListView.");

        //get the data and append to a list
        Cursor data = mDbChatOpener.getData();
        ArrayList<String> listData = new ArrayList<>();
        while(data.moveToNext()){
            listData.add(data.getString(1));
        }
        data.close();
        //create the list adapter and set the adapter
        adapter = new ArrayAdapter<>(context,R.layout.open_chat_items,R.id.testadantt,listData);
        mListView.setAdapter(adapter);
        if(adapter.getCount() == 0){
            // One of two marker strings under key "opendatacheeck" records whether the history is
            // empty.
            SavePreferences("opendatacheeck","yesisnullingkhawi");
            startchat.setVisibility(View.VISIBLE);
        }else {
            SavePreferences("opendatacheeck","makhawishasshbi");
            startchat.setVisibility(View.GONE);
        }
        //set an onItemClickListener to the ListView
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                String name = adapterView.getItemAtPosition(i).toString();
                // The tapped entry becomes the current full number.
                mFullNumber= name;
                Log.d(TAG, "onItemClick: You Clicked on " + name);
                // Looks up the row by its stored text; if several rows match, the loop keeps the
                // last id.
                Cursor data = mDbChatOpener.getItemID(name); //get the id associated with that name
                itemID = -1;
                while(data.moveToNext()){
                    itemID = data.getInt(0);
                }
                data.close();
                // The item dialog opens only when a matching row was found.
                if(itemID > -1){
                    OpenDialogForListView(itemID,name);
                }else{
                    MessageHint("No ID associated with that name");
                }
            }
        });

    }

    /**
     * Shows a non-cancelable dialog for one history entry, which can reopen the chat, delete the
     * entry after confirmation, or just close.
     */
    public void OpenDialogForListView(final int itemIDm, final String mFullNumberm) {

        final Dialog ListDialog = new Dialog(context, R.style.CustomDialogStyle);
        ListDialog.setContentView(R.layout.dialog_opener_item_click);
        ListDialog.setCancelable(false);

        final CardView deleteCard = ListDialog.findViewById(R.id.deletcard);
        ImageView closeImage = ListDialog.findViewById(R.id.imageView9);
        CardView openCard = ListDialog.findViewById(R.id.opencard);
        TextView itemnumber = ListDialog.findViewById(R.id.textView5);

            itemnumber.setText(mFullNumberm);

        deleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(smallanim);


                    // The stripped form is used only in the confirmation title and toast; deletion
                    // uses the original text and id.
                    numwithout = mFullNumberm.replace(" ","");
                    numwithout = numwithout.trim();


                AlertDialog.Builder builder;
                // From API 21 onward the confirmation uses the material alert theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(context);
                }
                builder.setTitle("Do you want to Delete "+numwithout+" ?")
                        .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try{

                                    mDbChatOpener.deleteName(itemIDm,mFullNumberm);
                                    populateListView();
                                    ListDialog.dismiss();
                                    MessageHint(numwithout+" was successfully deleted");
                                }catch (Exception e){
                                    MessageHint("Error: "+e);
                                }
                            }
                        })
                        .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            // Cancel only closes the confirmation; the item dialog stays open.
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        }).show();

            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(smallanim);
                ListDialog.dismiss();
            }
        });
        openCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(smallanim);
                // Passes "" as the text, so the link is the number alone.
                openwhatsNow(mFullNumberm,"");
                // The item dialog closes right after the open request, whichever path openwhatsNow
                // takes.
                ListDialog.dismiss();
            }
        });
        ListDialog.show();
    }

    /**
     * Returns the stored string for the key from the "whatsatoolsdata" file, or ifError when the
     * key is absent; mode 0 is private mode.
     */
    private String getpreferences(String what, String ifError) {
        return  context.getSharedPreferences("whatsatoolsdata", 0).getString(what, ifError);
    }
    /**
     * Writes one string into the same "whatsatoolsdata" file; apply saves it in the background.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("whatsatoolsdata", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
