/*
 * Builds a screen with two modes that turn typed text into shareable output. In emoji mode,
 * setconverted draws each letter, digit or space of the input as a multi-row glyph made from the
 * emoji the user typed. In repeat mode, repeatText_Go repeats the input a chosen number of times,
 * driven by a seek bar or a typed count. Both modes write into one result TextView, and the show,
 * copy and send actions read from it. initView must bind every view before initAction attaches
 * listeners. Each mode button only switches panels on its first press and acts once its own panel
 * is showing.
 */
package com.evrerio.watoolsvisit.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.ShowingHelper;

import java.io.UnsupportedEncodingException;

import toan.android.floatingactionmenu.FloatingActionButton;

/**
 * Keeps view references and working strings in fields that every listener shares. Which mode is
 * active is recorded only by which of the two panels is visible, not by a separate flag.
 */
public class EmojiMakerFragment extends Fragment {

    private View view;
    /**
     * Container for the banner. initView binds it and initAction hands it to the banner helper.
     */
    private ConstraintLayout bannerBox;

    public Activity mActivity;

    /**
     * The single output for both modes. Show, copy and share all read its current text, and a
     * length of zero means there is nothing to act on.
     */
    TextView textConverterd;
    CardView convert_btn;
    EditText enter_txt;
    EditText emoji_txt;
    ImageView showResult;
    ImageView helpImage;
    CheckBox newLineBox;
    /**
     * Shared fade from full to 80% opacity, started on each tapped control as press feedback.
     */
    AlphaAnimation smallanim = new AlphaAnimation(1, 0.8f);
    SeekBar repeatBar;
    EditText repeatvaluea;
    CardView repeat_btn;
    ConstraintLayout emojiPanel;
    ConstraintLayout repeatPanel;
    TextView txt_emoji;
    TextView txt_repeat;
    String TextTest = null;
    /**
     * Result of the last repeatText_Go run, rebuilt from an empty string on every call.
     */
    String repeated_text = null;
    /**
     * Last seek-bar progress accepted while input text was present. It is replayed when the user
     * lifts their finger off the bar.
     */
    int pval = 0;

    /**
     * Filled in initAction: emojitest is decoded from these bytes and used by the help dialog's
     * example.
     */
    byte[] bytes;
    String emojitest;

    /**
     * Floating actions for copy, reset and share. Copy and share read textConverterd, and reset
     * clears the inputs and the result.
     */
    FloatingActionButton fabCopy;
    FloatingActionButton fabReset;
    FloatingActionButton fabSend;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // super.onAttach has already run, so getActivity() returns the host here. onCreateView and
        // initView assign the same value again.
        this.mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned root view itself.
        view = inflater.inflate(R.layout.a_fragment_emojimaker, container, false);

        mActivity = getActivity();

        // initView must run first, since every listener set up in initAction dereferences the
        // fields it binds.
        initView();
        initAction();

        return view;
    }

    private void initAction() {
        // Banner placement uses bannerBox, which initView must have bound first.
        ShowingHelper.BinBnr(mActivity, bannerBox, "emoji_bner_small_home", AdSize.BANNER);

       // Asks for the soft keyboard to start hidden. Any exception here, for example from a null
       // getActivity(), is swallowed so that listener setup still runs.
       try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
       }catch (Exception e){}

        //UTF-8 bytes of the example emoji
        bytes = new byte[]{(byte)0xf0, (byte)0x9f, (byte)0x98, (byte)0x89};

        // UTF-8 is a charset every Java platform must support, so the catch is not reached in
        // practice and emojitest is set before any dialog reads it.
        try {
            emojitest = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        //Convert text to emoji letters
        convert_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(smallanim);
                //Go Convert
                if (   emojiPanel.getVisibility() == View.INVISIBLE &&
                        repeatPanel.getVisibility() == View.VISIBLE) {
                    // Pressed from repeat mode, this only switches panels back, and ShowEmoji also
                    // clears every field. Conversion happens on a later press, once the emoji
                    // panel is showing.
                    ShowEmoji();
                } else {
                    // Only the text field is checked. An empty emoji field still converts,
                    // producing glyphs of spaces, dots and newlines with no emoji in them.
                    if (enter_txt.length() != 0) {
                        // Reset so that this run's blocks don't pile onto the previous result,
                        // because setconverted appends to TextTest.
                        TextTest = "";
                        setconverted(emoji_txt.getText().toString());
                    } else {
                        enter_txt.setError("please enter text");
                    }
                }
            }
        });

        //Show button
        showResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(smallanim);
                // The dialog shows the whole result as its message. The Copy button reads
                // textConverterd again when clicked rather than reusing the message string.
                if (textConverterd.length() != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage(textConverterd.getText().toString())
                            .setNeutralButton("close", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    if (textConverterd.length() != 0) {

                                        // The clip goes to the system clipboard as plain text. The
                                        // "label" string is only the clip's description, not shown
                                        // with the pasted text.
                                        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("label", textConverterd.getText().toString());
                                        clipboard.setPrimaryClip(clip);
                                        MessageHint("Done");
                                    } else {
                                        MessageHint("Nothing to copy");
                                    }
                                }
                            });
                    builder.create().show();
                } else {
                    MessageHint("Nothing to show");
                }
            }
        });

        // Help dialog whose message embeds emojitest, so emojitest must already be decoded above.
        helpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(smallanim);

                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    // The positive button overwrites both input fields with a fixed example,
                    // "Hello" drawn with emojitest, and converts it at once, which replaces
                    // whatever the user had typed.
                    builder.setMessage("Enter you Emoji for convert your text with the Emoji that you entred.\nExample: Convert Hello using " + emojitest)
                            .setNeutralButton("close", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .setPositiveButton("Convert", new DialogInterface.OnClickListener() {
                                @SuppressLint("SetTextI18n")
                                public void onClick(DialogInterface dialog, int id) {

                                    emoji_txt.setText(emojitest);
                                    enter_txt.setText("Hello");

                                    if (enter_txt.length() != 0) {
                                        TextTest = "";
                                        setconverted(emoji_txt.getText().toString());
                                    }

                                }
                            });
                    builder.show();

            }
        });

        //Seek progress
        SeekBarLestener();

        //Repeat button
        repeat_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(smallanim);
                //Switch to repeat mode
                if (emojiPanel.getVisibility() == View.VISIBLE &&
                        repeatPanel.getVisibility() == View.INVISIBLE) {

                    // Pressed from emoji mode, this only reveals the repeat panel. ShowRepeat
                    // clears every field, so the count has to be typed afterwards.
                    ShowRepeat();
                } else {

                    // The field takes digits only, so a count of at most nine digits always fits
                    // an int. Values of 1000 and up ask for confirmation first because each one
                    // multiplies the output size.
                    if (repeatvaluea.length() != 0 && repeatvaluea.length() <= 9 && enter_txt.length() != 0) {
                        // Example: typing 50 repeats the text at once and moves the bar to 50.
                        // Typing 1500 opens the warning dialog, and on Continue it repeats 1500
                        // times and leaves the bar where it was.
                        if (Integer.parseInt(repeatvaluea.getText().toString()) >= 1000) {

                            AlertDialog.Builder builder;
                            // The Material alert theme is requested only on API 21 and later,
                            // where that style resource exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder = new AlertDialog.Builder(mActivity, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(mActivity);
                            }
                            builder.setMessage("the big values may crash app, do you want to continue ?");
                            builder.setTitle("Warning")
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                        }
                                    })
                                    .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // Runs at the moment Continue is clicked and reads the
                                            // count field again, so the field must still hold the
                                            // count until this point.
                                            repeatText_Go(Integer.parseInt(repeatvaluea.getText().toString()));
                                            if (Integer.parseInt(repeatvaluea.getText().toString()) <= 100) {
                                                repeatBar.setProgress(Integer.parseInt(repeatvaluea.getText().toString()));
                                            }
                                            enter_txt.setError(null);
                                            repeatvaluea.setError(null);
                                            // The field is cleared only after the repeat has been
                                            // rendered, so the next press needs a freshly typed
                                            // count.
                                            repeatvaluea.setText("");
                                        }
                                    }).show();

                        } else {

                            repeatText_Go(Integer.parseInt(repeatvaluea.getText().toString()));
                            if (Integer.parseInt(repeatvaluea.getText().toString()) <= 100) {
                                // Only counts up to 100 are mirrored onto the bar. When the value
                                // changes, setProgress fires onProgressChanged, which reruns
                                // repeatText_Go with the same count and empties the count field.
                                // The argument is evaluated before that happens.
                                repeatBar.setProgress(Integer.parseInt(repeatvaluea.getText().toString()));
                            }
                            enter_txt.setError(null);
                            repeatvaluea.setError(null);
                            repeatvaluea.setText("");
                        }
                    } else {
                        // Only the fields that fail get an error. A count longer than nine digits
                        // is flagged the same way as an empty one.
                        if (repeatvaluea.length() == 0 || repeatvaluea.length() > 9) {
                            repeatvaluea.setError("Enter Value");
                        }
                        if (enter_txt.length() == 0) {
                            enter_txt.setError("Enter text");
                        }
                    }
                }
            }
        });

        //Reset both modes
        fabReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(smallanim);
               
                // setProgress(0) may fire the bar listener while enter_txt still holds text, which
                // renders zero repeats, or while it is empty, which sets an error. Clearing the
                // errors last undoes either outcome.
                repeatBar.setProgress(0);
                enter_txt.setText("");
                repeatvaluea.setText("");
                textConverterd.setText("");
                emoji_txt.setText("");
                enter_txt.setError(null);
                repeatvaluea.setError(null);

            }
        });


        //copy text
        fabCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(smallanim);
                // Same copy path as the dialog's Copy button, without showing the text first.
                if (textConverterd.length() != 0) {

                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", textConverterd.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    MessageHint("Done");
                } else {
                    MessageHint("Nothing to copy");
                }
            }
        });

        //Share in
        fabSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(smallanim);
                ShareResultNow();
            }
        });
    }


    public void MessageHint(String messsage) {

        // Uses getActivity() rather than mActivity. Each message stays up for the long toast
        // duration.
        Toast.makeText(getActivity(), messsage, Toast.LENGTH_LONG).show();
    }

    /**
     * Binds every widget field from the inflated root view, one id per field. bannerBox must be
     * set here before initAction places the banner.
     */
    private void initView() {

        mActivity = getActivity();
        //Text view
        textConverterd = view.findViewById(R.id.textView);
        //Convert button
        convert_btn = view.findViewById(R.id.convertnow);
        //EditText for the text to convert
        enter_txt = view.findViewById(R.id.editText);
        //ImageView for show the text
        showResult = view.findViewById(R.id.showpreresult);
        //EditText for input the emoji
        emoji_txt = view.findViewById(R.id.editText2);
        //Help and example
        helpImage = view.findViewById(R.id.imageView3);
        newLineBox = view.findViewById(R.id.checkBox2);
        repeatBar = view.findViewById(R.id.seekBar);
        repeatvaluea = view.findViewById(R.id.editText4);
        repeat_btn = view.findViewById(R.id.wwrepeat);
        emojiPanel = view.findViewById(R.id.constraintLayout);
        repeatPanel = view.findViewById(R.id.constraintLayout3);
        txt_emoji = view.findViewById(R.id.istxtemoji);
        txt_repeat = view.findViewById(R.id.txtidreprat);
        bannerBox = view.findViewById(R.id.Myllad);

        fabCopy = view.findViewById(R.id.fab_copy);
        fabReset = view.findViewById(R.id.fab_reset);
        fabSend = view.findViewById(R.id.fab_send);
    }


    //send in
    public void InWichWatch(String passedText, String pkg) {

        // Builds a plain-text ACTION_SEND intent restricted to a single package, so no app chooser
        // appears. startActivity throws ActivityNotFoundException when that package has no
        // matching activity, and the direct-send paths in ShareResultNow catch that.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, passedText);
        sendIntent.setType("text/plain");
        sendIntent.setPackage(pkg);
        startActivity(sendIntent);
    }

    /**
     * getPackageInfo with flags of 0 only tests whether the package is present.
     * NameNotFoundException is the not-installed signal, and any other exception propagates to the
     * caller.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Draws enter_txt as emoji art. Each input character becomes its own block, and each letter,
     * digit or space is then swapped for a glyph, mostly nine rows tall, built from emoji_drow.
     * Other characters pass through unchanged. Example: "Hi" first becomes "\n\nH\n\ni", then H
     * and i are replaced by h_hh and i_ii, and trim drops the two leading newlines. TextTest must
     * be non-null on entry.
     */
    public void setconverted(String emoji_drow) {

        // Every per-letter variable holds the same emoji_drow value, so each glyph is drawn with
        // one emoji. The digit glyphs below reuse O, Q and Z.
        String A = emoji_drow;
        // A leading "." keeps the first row's indentation from being removed by the final trim
        // when this glyph starts the output. The same dot appears on the other glyphs whose first
        // row is indented.
        String a_aa = "."+"            "+A+"\n"+"         "+A+"  "+A+"\n"+"        "+A+"    "+A+"\n"
                +"       "+A+"      "+A+"\n"+"      "+A+"        "+A+"\n"+"    "+A+A+A+A+"\n"
                +"    "+A+"             "+A+"\n"+"   "+A+"               "+A+"\n"+"  "+A+"                 "+A;
        String B = emoji_drow;
        String b_bb = B+B+B+B+"\n"+B+"               "+B+"\n"+B+"               "+B+"\n"+B+"             "
                +"  "+B+"\n"+B+B+B+B+"\n"+B+"               "+B+"\n"+B+"               "+B+"\n"+B+"               "+B+"\n"+B+B+B+B;
        String C = emoji_drow;
        String c_cc = "."+"          "+C+C+C+"\n"+"      "+C+"\n"+"   "+C+"\n"+C+"\n"+C+"\n"+C+"\n"
                +"   "+C+"\n"+"      "+C+"\n"+"."+"          "+C+C+C;
        String D = emoji_drow;
        String d_dd = D+D+D+D+"\n"+D+"                "+D+"\n"+D+"                 "+D+"\n"+D+
                "                   "+D+"\n"+D+"                    "+D+"\n"+D+"                   "+D+"\n"+
                D+"                 "+D+"\n"+D+"                "+D+"\n"+D+D+D+D;
        String E = emoji_drow;
        String e_ee = E+E+E+E+E+"\n"+E+"\n"+E+"\n"+E+"\n"+E+E+E+E+"\n"+E+"\n"+E+"\n"+E+"\n"+E+E+E+E+E;
        String F = emoji_drow;
        String f_ff = F+F+F+F+F+"\n"+F+"\n"+F+"\n"+F+"\n"+F+F+F+F+"\n"+F+"\n"+F+"\n"+F+"\n"+F;
        String G = emoji_drow;
        String g_gg = "."+"          "+G+G+G+"\n"+"      "+G+"\n"+"   "+G+"\n"+G+"\n"+G+"         "
                +G+G+G+"\n"+G+"                     "+G+"\n"+"   "+G+"                  "+G+"\n"+"      "+G+"               "+G+"\n"+"."+"          "+G+G+G;
        String H = emoji_drow;
        String h_hh = H+"                  "+H+"\n"+H+"                  "+H+"\n"+H+"                  "+H+"\n"+H+
                "                  "+H+"\n"+H+H+H+H+H+"\n"+H+"                  "+H+"\n"+H+"                  "+H+"\n"+H+"                  "+H+"\n"+H+"                  "+H;
        String I = emoji_drow;
        String i_ii = I+I+I+"\n"+"      "+I+"\n"+"      "+I+"\n"+"      "+I+"\n"+"      "+I+"\n"+
                "      "+I+"\n"+"      "+I+"\n"+"      "+I+"\n"+I+I+I;
        String J = emoji_drow;
        String j_jj = "."+"          "+J+J+J+"\n"+"                 "+J+"\n"+"                 "+J+"\n"+"                 "+J+
                "\n"+"                 "+J+"\n"+"                 "+J+"\n"+"                 "+J+"\n"+J+"        "+J+"\n"+"   "+J+J;
        String K = emoji_drow;
        String k_kk = K+"             "+K+"\n"+K+"           "+K+"\n"+K+"         "+K+"\n"+K+"     "+K+"\n"+K+K+"\n"+K+"     "+K+"\n"+K+"         "+K+"\n"+K+"           "+K+"\n"+K+"             "+K;
        String L = emoji_drow;
        String l_ll = L+"\n"+L+"\n"+L+"\n"+L+"\n"+L+"\n"+L+"\n"+L+"\n"+L+"\n"+L+L+L+L+L;
        String M = emoji_drow;
        String m_mm = M+"                        "+M+"\n"+M+" "+M+"           "+M+" "+M+"\n"+M+"   "+M+"       "+
                M+"   "+M+"\n"+M+"    "+M+"   "+M+"      "+M+"\n"+M+"         "+M+"         "+M+"\n"+M+"                        "
                +M+"\n"+M+"                        "+M+"\n"+M+"                        "+M+"\n"+M+"                        "+M;
        String N = emoji_drow;
        String n_nn = N+"                        "+N+"\n"+N+" "+N+"                  "+N+"\n"+N+"   "+N+"                "+
                N+"\n"+N+"     "+N+"              "+N+"\n"+N+"         "+N+"          "+N+"\n"+N+"             "+N+"      "+N+"\n"+
                N+"                "+N+"   "+N+"\n"+N+"                  "+N+" "+N+"\n"+N+"                        "+N;
        String O = emoji_drow;
        String o_oo = "."+"    "+O+O+O+"      \n"+O+"               "+O+"\n"+O+"               "+O+"\n"+
                O+"               "+O+"\n"+O+"               "+O+"\n"+O+"               "+O+"\n"+O+"               "+
                O+"\n"+O+"               "+O+"\n"+"     "+O+O+O;
        String P = emoji_drow;
        String p_pp = P+P+P+P+"\n"+P+"                "+P+"\n"+P+"                  "+P+"\n"+P+"                "+P+"\n"+P+P+P+P+"\n"+P+"\n"+P+"\n"+P+"\n"+P;
        String Q = emoji_drow;
        String q_qq = "."+"    "+Q+Q+Q+Q+"      \n"+Q+"                     "+Q+"\n"+Q+"                     "+Q+"\n"
                +Q+"                     "+Q+"\n"+Q+"                     "+Q+"\n"+Q+"                     "+Q+"\n"+Q+"       "+Q+"        "+Q+"\n"+
                "     "+Q+Q+Q+Q+"\n"+"                   "+Q;
        String R = emoji_drow;
        String r_rr = R+R+R+R+"\n"+R+"                "+R+"\n"+R+"                  "+R+"\n"+R+"                "+R+
                "\n"+R+R+R+R+"\n"+R+"        "+R+"\n"+R+"           "+R+"\n"+R+"              "+R+"\n"+R+"                 "+R;
        String S = emoji_drow;
        String s_ss = S+S+S+S+S+"\n"+S+"\n"+S+"\n"+S+"\n"+S+S+S+S+S+"\n"+"                        "+S+"\n"+"                        "+S+
                "\n"+"                        "+S+"\n"+S+S+S+S+S;
        String T = emoji_drow;
        String t_tt = T+T+T+T+T+"\n"+"            "+T+"\n"+"            "+T+"\n"+"            "+T+"\n"+
                "            "+T+"\n"+"            "+T+"\n"+"            "+T+"\n"+"            "+T+"\n"+"            "+T;
        String U = emoji_drow;
        String u_uu = U+"               "+U+"\n"+U+"               "+U+"\n"+U+"               "+U+"\n"+U+"               "+U+"\n"+U+"               "+U+"\n"+U+"               "+U+"\n"+U+"               "+U+"\n"+U+"               "+U+"\n"+"     "+U+U+U;
        String V = emoji_drow;
        String v_vv = V+"                "+V+"\n"+" "+V+"             "+V+"\n"+"  "+V+"           "+V+"\n"+"   "+V+"         "+V+"\n"+
                "    "+V+"       "+V+"\n"+"     "+V+"     "+V+"\n"+"      "+V+"   "+V+"\n"+"       "+V+" "+V+"\n"+"          "+V;
        String W = emoji_drow;
        String w_ww = W+"                "+W+"                "+W+"\n"
                +W+"             "+W+" "+W+"             "+W+"\n"+
                W+"           "+W+"      "+W+"          "+W+"\n"
                +W+"         "+W+"          "+W+"        "+W+"\n"+
                W+"       "+W+"             "+W+"       "+W+"\n"
                +W+"     "+W+"                "+W+"      "+W+"\n"+
                W+"   "+W+"                    "+W+"    "+W+"\n"
                +W+" "+W+"                         "+W+" "+W+"\n"+
                W+"                                     "+W;
        String Xx = emoji_drow;
        // The X and Y glyphs end with a newline, so they leave one extra empty row before the next
        // block.
        String x_xx = Xx+"               "+Xx+"\n"+
                "   "+Xx+"          "+Xx+"\n"+
                "     "+Xx+"      "+Xx+"\n"
                +"       "+Xx+" "+Xx+"\n"+
                "          "+Xx+"\n"+
                "       "+Xx+" "+Xx+"\n"
                +"     "+Xx+"      "+Xx+"\n"+
                "   "+Xx+"          "+Xx+"\n"+
                " "+Xx+"              "+Xx+"\n";
        String Y = emoji_drow;
        String y_yy = Y+"               "+Y+"\n"+
                "   "+Y+"          "+Y+"\n"+
                "     "+Y+"      "+Y+"\n"+
                "       "+Y+" "+Y+"\n"+
                "          "+Y+"\n"+
                "          "+Y+"\n"+
                "          "+Y+"\n"+
                "          "+Y+"\n"+
                "          "+Y+"\n";
        String Z = emoji_drow;
        String z_zz = Z+Z+Z+Z+Z+"\n"+"                    "+Z+"\n"+"                 "+Z+"\n"+"              "+Z+"\n"+"          "+Z+"\n"+"      "+Z+"\n"+"   "+Z+"\n"+" "+Z+"\n"+Z+Z+Z+Z+Z;
        // num0 is built exactly like o_oo, so 0 and O render identically.
        String num0 = "."+"    "+O+O+O+"      \n"+O+"               "+O+"\n"+O+"               "+O+"\n"+
                O+"               "+O+"\n"+O+"               "+O+"\n"+O+"               "+O+"\n"+O+"               "+
                O+"\n"+O+"               "+O+"\n"+"     "+O+O+O;
        String num1 = "."+"        "+O+"\n"+"   "+O+" "+O+"\n"+" "+O+"   "+O+"\n"+"         "+O+"\n"+"         "+O+
                "\n"+"         "+O+"\n"+"         "+O+"\n"+"         "+O+"\n"+O+O+O+O;
        String num2 = Q+Q+Q+Q+Q+"\n"+"                        "+Q+"\n"+"                        "+Q+"\n"+"                        "+Q+"\n"+
                Q+Q+Q+Q+Q+"\n"+Q+"\n"+Q+"\n"+Q+"\n"+Q+Q+Q+Q+Q;
        String num3 = O+O+O+O+O+"\n"+"                       "+O+"\n"+"                       "+O+"\n"+"                       "+O+
                "\n"+"   "+O+O+O+O+"\n"+"                       "+O+"\n"+"                       "+O+"\n"+"                       "+O+
                "\n"+O+O+O+O+O;
        String num4 = O+"\n"+O+O+"\n"+O+"  "+O+"\n"+O+"   "+O+"\n"+O+"    "+O+"\n"+O+"      "+O+"\n"+O+"       "+O+"\n"+
                O+O+O+O+O+"\n"+"                "+O;
        String num5 = O+O+O+O+O+"\n"+O+"\n"+O+"\n"+O+"\n"+O+O+O+O+O+"\n"+"                        "+O+
                "\n"+"                        "+O+"\n"+"                        "+O+"\n"+O+O+O+O+O;
        String num6 = O+O+O+O+O+"\n"+O+"\n"+O+"\n"+O+"\n"+O+O+O+O+O+"\n"+O+"                  "+O+"\n"+O+
                "                  "+O+"\n"+O+"                  "+O+"\n"+O+O+O+O+O;
        String num7 = Z+Z+Z+"\n"+"           "+Z+"\n"+"          "+Z+"\n"+"         "+Z+"\n"+"        "+Z+
                "\n"+"       "+Z+"\n"+"      "+Z+"\n"+"     "+Z+"\n"+"    "+Z;
        String num8 = O+O+O+O+O+"\n"+O+"                  "+O+"\n"+O+"                  "+O+"\n"+O+
                "                  "+O+"\n"+O+O+O+O+O+"\n"+O+"                  "+O+"\n"+O+"                  "+O+"\n"+O+
                "                  "+O+"\n"+O+O+O+O+O;
        String num9 = O+O+O+O+O+"\n"+O+"                  "+O+"\n"+O+"                  "+O+"\n"+O+"                  "+O+
                "\n"+O+O+O+O+O+"\n"+"                       "+O+"\n"+"                       "+O+
                "\n"+"                       "+O+"\n"+O+O+O+O+O;


        // Each input char becomes its own block, separated by a blank line, so letter glyphs never
        // share a line. TextTest must be "" before calling; callers reset it to "" so output does
        // not accumulate across runs.
        for (int cn = 0; cn < enter_txt.getText().toString().length(); cn++) {
            char charText = enter_txt.getText().toString().charAt(cn);
            TextTest = TextTest +"\n\n" + charText;

        }
        // Spaces are marked before any glyph goes in, because the glyphs are padded with spaces.
        // Doing this later would turn their padding into underscores. Each input space becomes a
        // block of seven underscores.
        TextTest = TextTest.replace(" ","_______");

        // Each pass scans the whole string, glyphs already inserted included. Glyph text holds
        // only spaces, dots, newlines and the emoji, so a later pass changes it only when
        // emoji_drow itself contains a letter or digit, which is then expanded too.
        TextTest = TextTest.replace("A",a_aa);
        TextTest = TextTest.replace("B",b_bb);
        TextTest = TextTest.replace("C",c_cc);
        TextTest = TextTest.replace("D",d_dd);
        TextTest = TextTest.replace("E",e_ee);
        TextTest = TextTest.replace("F",f_ff);
        TextTest = TextTest.replace("G",g_gg);
        TextTest = TextTest.replace("H",h_hh);
        TextTest = TextTest.replace("I",i_ii);
        TextTest = TextTest.replace("J",j_jj);
        TextTest = TextTest.replace("K",k_kk);
        TextTest = TextTest.replace("L",l_ll);
        TextTest = TextTest.replace("M",m_mm);
        TextTest = TextTest.replace("N",n_nn);
        TextTest = TextTest.replace("O",o_oo);
        TextTest = TextTest.replace("P",p_pp);
        TextTest = TextTest.replace("Q",q_qq);
        TextTest = TextTest.replace("R",r_rr);
        TextTest = TextTest.replace("S",s_ss);
        TextTest = TextTest.replace("T",t_tt);
        TextTest = TextTest.replace("U",u_uu);
        TextTest = TextTest.replace("V",v_vv);
        TextTest = TextTest.replace("W",w_ww);
        TextTest = TextTest.replace("X",x_xx);
        TextTest = TextTest.replace("Y",y_yy);
        TextTest = TextTest.replace("Z",z_zz);
        TextTest = TextTest.replace("0",num0);
        TextTest = TextTest.replace("1",num1);
        TextTest = TextTest.replace("2",num2);
        TextTest = TextTest.replace("3",num3);
        TextTest = TextTest.replace("4",num4);
        TextTest = TextTest.replace("5",num5);
        TextTest = TextTest.replace("6",num6);
        TextTest = TextTest.replace("7",num7);
        TextTest = TextTest.replace("8",num8);
        TextTest = TextTest.replace("9",num9);

        // Lowercase letters map to the same glyphs as uppercase, so the drawing does not keep the
        // input's case.
        TextTest = TextTest.replace("a",a_aa);
        TextTest = TextTest.replace("b",b_bb);
        TextTest = TextTest.replace("c",c_cc);
        TextTest = TextTest.replace("d",d_dd);
        TextTest = TextTest.replace("e",e_ee);
        TextTest = TextTest.replace("f",f_ff);
        TextTest = TextTest.replace("g",g_gg);
        TextTest = TextTest.replace("h",h_hh);
        TextTest = TextTest.replace("i",i_ii);
        TextTest = TextTest.replace("j",j_jj);
        TextTest = TextTest.replace("k",k_kk);
        TextTest = TextTest.replace("l",l_ll);
        TextTest = TextTest.replace("m",m_mm);
        TextTest = TextTest.replace("n",n_nn);
        TextTest = TextTest.replace("o",o_oo);
        TextTest = TextTest.replace("p",p_pp);
        TextTest = TextTest.replace("q",q_qq);
        TextTest = TextTest.replace("r",r_rr);
        TextTest = TextTest.replace("s",s_ss);
        TextTest = TextTest.replace("t",t_tt);
        TextTest = TextTest.replace("u",u_uu);
        TextTest = TextTest.replace("v",v_vv);
        TextTest = TextTest.replace("w",w_ww);
        TextTest = TextTest.replace("x",x_xx);
        TextTest = TextTest.replace("y",y_yy);
        TextTest = TextTest.replace("z",z_zz);

        // trim removes only the leading newlines before the first block and whitespace after the
        // last one. Indentation inside the blocks stays.
        TextTest = TextTest.trim();
        textConverterd.setText(TextTest);
    }

    //Share in
    public void ShareResultNow() {

        PackageManager pm = mActivity.getPackageManager();
        // Two fixed package ids are probed, and the pair of presence flags chooses the target
        // below.
        boolean whatsinstalled = isPackageInstalled ("com.whatsapp", pm);
        boolean binstalled = isPackageInstalled ("com.whatsapp.w4b", pm);

        if (textConverterd.length() != 0) {
            try {

                // Four cases: only the first package installed sends there directly; only the
                // second sends there; both asks the user to pick Personal or Business; neither
                // shows the not-installed toast.
                if (whatsinstalled == true && binstalled == false) {

                    try {

                        // InWichWatch can throw when the package has no matching activity. The
                        // error is shown as a toast instead of reaching the outer catch.
                        InWichWatch(textConverterd.getText().toString(), "com.whatsapp");
                        MessageHint("Opening...");
                    } catch (Exception e) {
                        MessageHint("Error: " + e);
                    }
                } else {
                    if (whatsinstalled == false && binstalled == true) {

                        try {

                            InWichWatch(textConverterd.getText().toString(), "com.whatsapp.w4b");
                            MessageHint("Opening...");
                        } catch (Exception e) {
                            MessageHint("Error: " + e);
                        }
                    } else {

                        if (whatsinstalled == true && binstalled == true) {
                            // Both packages are present, so the choice is left to the user. Each
                            // button sends the result text as it is when clicked.
                            new AlertDialog.Builder(mActivity)
                                    .setTitle("Send In: ")
                                    .setNegativeButton("Personal", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {

                                            InWichWatch(textConverterd.getText().toString(), "com.whatsapp");
                                            MessageHint("Opening...");
                                        }
                                    })
                                    .setPositiveButton("Business", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            InWichWatch(textConverterd.getText().toString(), "com.whatsapp.w4b");
                                            MessageHint("Opening...");
                                        }
                                    })
                                    .show();
                        } else {

                            MessageHint("Whats Not Installed");
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception the inner handlers did not catch is reported with the same
                // not-installed message.
                MessageHint("Whats Not Installed");
            }
        } else {
            // Reached when the result is empty, before any intent is built.
            MessageHint("Nothing to send");
        }
    }


    /**
     * Attaches the bar listener once from initAction. Dragging reruns repeatText_Go on each
     * progress step, and again on release with pval.
     */
    public void SeekBarLestener() {

        repeatBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // With no input text, the bar snaps back to 0. That nested setProgress call
                // re-enters this method with 0 and sets the same error, then stops because the
                // progress no longer changes.
                if (enter_txt.length() != 0) {
                        pval = progress;
                    // Moving the bar discards any typed count, so the two inputs never disagree
                    // about the repeat value.
                    repeatvaluea.setText("");
                    enter_txt.setError(null);
                    repeatvaluea.setError(null);
                    repeatText_Go(pval);

                }else{

                    enter_txt.setError("Enter Value");
                    repeatBar.setProgress(0);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Repeats the last progress that was accepted while text was present, which may
                // differ from the bar's position if the text was emptied mid-drag.
                repeatText_Go(pval);
            }
        });
    }

    /**
     * Rebuilds repeated_text from an empty string by appending the input and a separator
     * passedvalue times, so zero or a negative count gives an empty result. The checkbox is read
     * on every pass, and newline mode yields "hi\nhi\nhi\n" for "hi" x3 before trimming. If any
     * Exception is thrown, the output is emptied.
     */
    public void repeatText_Go(int passedvalue){
        try{
            repeated_text = "";

            for (int a = 0; a < passedvalue; a++) {

                if(newLineBox.isChecked()) {
                    repeated_text = repeated_text + enter_txt.getText().toString() + "\n";

                }else{
                    repeated_text = repeated_text + enter_txt.getText().toString() + " ";
                }
            }

            // Only newline mode is trimmed, at its end alone, so in space mode the result keeps a
            // trailing space. For example, "hi" x3 gives "hi hi hi ".
            if(newLineBox.isChecked()) {
                repeated_text = repeated_text.replaceAll("\\s+$", "");
            }

            // The result is written even when empty, which clears any earlier output from either
            // mode.
            textConverterd.setText(repeated_text);
        }catch (Exception e){
            textConverterd.setText("");
        }
    }

    /**
     * Switches to repeat mode. It hides the emoji panel, shows the newline option, relabels both
     * mode buttons so they name the action they will take next, and clears all inputs and the
     * result.
     */
    @SuppressLint("SetTextI18n")
    public void ShowRepeat(){

        emojiPanel.setVisibility(View.INVISIBLE);
        repeatPanel.setVisibility(View.VISIBLE);
        newLineBox.setVisibility(View.VISIBLE);
        txt_emoji.setText("Set Emoji");
        txt_repeat.setText("Repeat");

        // The bar is reset before the text is cleared, and the errors are cleared last, because
        // setProgress(0) may fire the listener, which either renders zero repeats or flags
        // enter_txt.
        repeatBar.setProgress(0);
        enter_txt.setText("");
        repeatvaluea.setText("");
        textConverterd.setText("");
        emoji_txt.setText("");
        enter_txt.setError(null);
        repeatvaluea.setError(null);
    }

    /**
     * Mirror of ShowRepeat. newLineBox becomes GONE rather than INVISIBLE, so it gives up its
     * layout space in emoji mode.
     */
    @SuppressLint("SetTextI18n")
    public void ShowEmoji(){

        emojiPanel.setVisibility(View.VISIBLE);
        repeatPanel.setVisibility(View.INVISIBLE);
        newLineBox.setVisibility(View.GONE);
        txt_emoji.setText("Convert");
        txt_repeat.setText("Set Repeat");

        // Uses the same reset order as ShowRepeat, for the same reason: errors raised by the bar
        // listener are cleared afterwards.
        repeatBar.setProgress(0);
        enter_txt.setText("");
        repeatvaluea.setText("");
        textConverterd.setText("");
        emoji_txt.setText("");
        enter_txt.setError(null);
        repeatvaluea.setError(null);
    }

}
