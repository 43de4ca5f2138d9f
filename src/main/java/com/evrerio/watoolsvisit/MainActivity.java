package com.evrerio.watoolsvisit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.evrerio.watoolsvisit.fragment.CleanerFragment;
import com.evrerio.watoolsvisit.fragment.EmojiMakerFragment;
import com.evrerio.watoolsvisit.fragment.OpenChatnnFragment;
import com.evrerio.watoolsvisit.fragment.QuotesFragment;
import com.evrerio.watoolsvisit.fragment.StatusFragment;
import com.evrerio.watoolsvisit.fragment.VisFragment;

import billing.BillingProcessor;

/**
 * Hosts the six tools, one tab each, and the services they share: permissions, coins, purchases
 * and the help form.
 */
public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    /**
     * Coins added by one purchase: BUY_10k for the "product_max" id, BUY_1k for any other id.
     */
    public static int BUY_10k = 10000;
    public static int BUY_1k = 1000;
    private static final int REQUEST_CONTACTS = 1;
    private static final int REQUEST_STORAGE = 2;
    private static final String[] TITLES = {"Visitors", "Open chat", "Status", "Quotes", "Emoji", "Cleaner"};
    /**
     * Set in onCreate and again in onResume, so it refers to the activity created or resumed last.
     */
    private static MainActivity instance;
    private BillingProcessor bp;
    private ViewPager pager;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // VisFragment shows the buy rows from this flag; the splash stores the server's word.
        S_boolean("notshowbillling", !G_String("billing_show", "false").equals("true"));
        // The key comes from the setting "mylicensekey", or the literal "null" when nothing is
        // stored.
        bp = new BillingProcessor(this, G_String("mylicensekey", "null"), this);
        NotMyAppUsers.schedulePeriodicJob();

        pager = findViewById(R.id.main_pager);
        // Keeps all six pages alive once made, so Page() still finds them by tag after the user
        // moves to another tab.
        pager.setOffscreenPageLimit(TITLES.length);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The order must match TITLES. Page(0), Page(2) and Page(5) rely on the visitors,
                // status and cleaner pages sitting at these positions.
                switch (position) {
                    case 0:
                        return new VisFragment();
                    case 1:
                        return new OpenChatnnFragment();
                    case 2:
                        return new StatusFragment();
                    case 3:
                        return new QuotesFragment();
                    case 4:
                        return new EmojiMakerFragment();
                    default:
                        return new CleanerFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        TabLayout tabs = findViewById(R.id.main_tabs);
        tabs.setupWithViewPager(pager);
        // Extends the pager's own listener, so selecting a tab still moves the pager. Only
        // reselecting the Cleaner tab (position 5) adds CCtext.
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                CleanerFragment cleaner = (CleanerFragment) Page(5);
                if (tab.getPosition() == 5 && cleaner != null) {
                    cleaner.CCtext();
                }
            }
        });
        TolsBar();
    }

    /** The page at that position, or null while it has not been made. */
    public Fragment Page(int position) {
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + item id, and
        // the item id defaults to the position.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        CleanerFragment cleaner = (CleanerFragment) Page(5);
        if (cleaner != null) {
            cleaner.Resume();
        }
    }

    public boolean CheckPerContacts() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public void reqPermissionVis() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
    }

    public boolean CheckPerStorage() {
        // Both read and write must be granted. One without the other counts as no grant.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void ReqPermissionStorage() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    /**
     * The reminder's tap reaches a running MainActivity here: the visitors page is set up again,
     * as a fresh start does.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (CheckPerContacts()) {
            ((VisFragment) Page(0)).initViewVis();
        }
    }

    /**
     * On a grant, sets up again the page that asked: the visitors page however it asked, the
     * storage pages when they stored their flag before asking.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS && CheckPerContacts()) {
            // Cleared on every contacts grant. Unlike "fromclen", it is not checked first.
            S_boolean("fromtxtvis", false);
            ((VisFragment) Page(0)).initViewVis();
        } else if (requestCode == REQUEST_STORAGE && CheckPerStorage() && G_boolean("fromclen")) {
            S_boolean("fromclen", false);
            // Either page may not have been made yet; each one that exists starts over.
            StatusFragment status = (StatusFragment) Page(2);
            if (status != null) {
                status.AllFun();
            }
            CleanerFragment cleaner = (CleanerFragment) Page(5);
            if (cleaner != null) {
                cleaner.StartAllFun();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void TolsBar() {
        // Before any coins are stored it shows VisFragment.Def_first_total. It is called again
        // after each purchase.
        getSupportActionBar().setSubtitle(G_int("total_coins", VisFragment.Def_first_total) + " Coins");
    }

    public void BuyMaxNow() {
        // The product id comes from the settings, or the literal "null" when none is stored.
        // BuyMinNow reads "product_min" the same way.
        bp.purchase(this, G_String("product_max", "null"));
    }

    public void BuyMinNow() {
        bp.purchase(this, G_String("product_min", "null"));
    }

    @Override
    public void onProductPurchased(String productId) {
        // Example: with 500 stored coins, a product_max purchase stores 10500 and any other
        // product stores 1500.
        int coins = productId.equals(G_String("product_max", "null")) ? BUY_10k : BUY_1k;
        // Coins and the VIP flag go through one editor, so a single apply writes both.
        SharedPreferences.Editor editor = getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE).edit();
        editor.putInt("total_coins", G_int("total_coins", VisFragment.Def_first_total) + coins);
        editor.putBoolean("isvipclient", true);
        editor.apply();
        TolsBar();
        Toast.makeText(this, coins + " Coins added", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBillingError(String productId) {
        Toast.makeText(this, "Purchase not completed", Toast.LENGTH_LONG).show();
    }

    /**
     * The form that follows a low rating: a short message sent by email to "helpuseemail".
     */
    public void HelpConatcForm() {
        final EditText message = new EditText(this);
        message.setHint("Tell us what to improve");
        new AlertDialog.Builder(this)
                .setTitle("Help us to improve")
                .setView(message)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_SENDTO with a mailto: address offers only apps that handle email.
                        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + G_String("helpuseemail", "")));
                        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        email.putExtra(Intent.EXTRA_TEXT, message.getText().toString());
                        try {
                            startActivity(email);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MainActivity.this, "No email app installed", Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * All these helpers use the one preferences file "alldataformyapp", which QuotesShowbyCat
     * reads too.
     */
    private String G_String(String key, String def) {
        return getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE).getString(key, def);
    }

    private int G_int(String key, int def) {
        return getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE).getInt(key, def);
    }

    /**
     * An absent key reads as false.
     */
    private boolean G_boolean(String key) {
        return getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    private void S_boolean(String key, boolean value) {
        getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
