/*
 * Robolectric tests for the visitors page at index 0 of the main screen. The page reads phone
 * contacts, stores them, and fills a list of hidden rows that cost coins to reveal. The nested
 * Contacts provider, registered under the contacts authority, supplies the data. visit() grants
 * READ_CONTACTS, builds MainActivity and waits for the list to fill. The tests then steer timing,
 * coins and dialogs through shared preferences such as lest_time_added and total_coins. They also
 * cover the reminder notification, the coins dialog, a wifi-only network, the rate dialog, the
 * time-ago wording and the permission request.
 */
package com.evrerio.watoolsvisit.fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrerio.watoolsvisit.ActivityNoty;
import com.evrerio.watoolsvisit.AppTestBase;
import com.evrerio.watoolsvisit.ContactVis;
import com.evrerio.watoolsvisit.DbContactVis;
import com.evrerio.watoolsvisit.DbVis;
import com.evrerio.watoolsvisit.MainActivity;
import com.evrerio.watoolsvisit.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VisFragmentTest extends AppTestBase {

    /** The phone's contacts: "Friend 1".. with usable numbers, plus one with none and one with a code. */
    public static class Contacts extends ContentProvider {
        /**
         * Contact ids up to this value get a dialable number, and id usable+1 gets a code string
         * instead. With 20, ids 1 to 20 are usable.
         */
        static int usable = 20;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The phone query's first selection argument is taken as the contact id, and one row
            // comes back. For example id 7 gives "+1 (555) 010-1007" and id 21 gives the code
            // string.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
                int id = Integer.parseInt(args[0]);
                phones.addRow(new Object[]{id > usable ? "*100#" : "+1 (555) 010-" + (1000 + id), "Friend " + id});
                return phones;
            }
            // Any other URI is answered as the contacts list: usable + 2 rows (22 here), where
            // only the last one has HAS_PHONE_NUMBER set to 0.
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (int id = 1; id <= usable + 2; id++) {
                contacts.addRow(new Object[]{id, "Friend " + id, id == usable + 2 ? 0 : 1});
            }
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private VisFragment vis;
    private ListView list;

    private void visit() throws Exception {
        // The provider must be registered, and the permission granted, before the activity is set
        // up, because the page reads contacts as it starts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        vis = page(main, 0);
        list = vis.getView().findViewById(R.id.mylist_id);
        // The list fills after setup returns, so the test waits until the adapter exists and has
        // rows.
        waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
    }

    private ContactVis row(int position) {
        return (ContactVis) list.getAdapter().getItem(position);
    }

    private void clickRow(int position) {
        // The row's own view is built and passed in, with its position doubling as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String title(Dialog dialog) {
        // The title is read from the AppCompat alert title view, because the support AlertDialog
        // has no title getter.
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void firstVisitListsHiddenVisitorsAndALaterVisitAddsMore() throws Exception {
        visit();
        // Only 20 of the provider's 22 contacts are stored: id 21 has the code string and id 22
        // has no phone.
        assertEquals(20, new DbContactVis(app).getAllContacts().size());
        int first = list.getAdapter().getCount();
        // The first visit adds a varying number of rows, so only the range 7 to 15 is checked.
        assertTrue("visitors: " + first, first >= 7 && first <= 15);
        assertEquals("* 50 Coins *", row(0).getName());
        // The phone field of a row holds the time-ago text.
        assertTrue(row(0).getPhone(), row(0).getPhone().endsWith("ago") || row(0).getPhone().equals("just now"));

        vis.initViewVis();
        idle();
        // Called again straight away, the page adds no rows.
        assertEquals(first, list.getAdapter().getCount());

        // Moving lest_time_added back by 200 minutes (12,000,000 ms) lets the next call add
        // visitors, and the toast reports how many.
        prefs().edit().putLong("lest_time_added", System.currentTimeMillis() - 200 * 60000L).commit();
        vis.initViewVis();
        waitFor(() -> list.getAdapter().getCount() > first);
        int added = list.getAdapter().getCount() - first;
        assertEquals(added + " new visitors", lastToast());
    }

    @Test
    public void reminderTapOnARunningMainShowsTheDueVisitors() throws Exception {
        visit();
        int first = list.getAdapter().getCount();
        prefs().edit().putLong("lest_time_added", System.currentTimeMillis() - 200 * 60000L).commit();
        // Building ActivityNoty is expected to post notification 0 and set notyisavailbele to
        // true.
        Robolectric.buildActivity(ActivityNoty.class).setup();
        assertTrue(prefs().getBoolean("notyisavailbele", false));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent wrapped by the notification's PendingIntent goes to the running main through
        // newIntent. That should add the due visitors and clear the flag.
        controller.newIntent(shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent());
        waitFor(() -> list.getAdapter().getCount() > first);
        assertFalse(prefs().getBoolean("notyisavailbele", true));
    }

    @Test
    public void revealCostsFiftyCoinsAndShowsTheName() throws Exception {
        visit();
        // 70 coins less the 50-coin cost leaves the 20 checked below.
        prefs().edit().putInt("total_coins", 70).commit();
        // The real name is read from DbVis by the row's id before the reveal, so it can be
        // compared afterwards.
        String name = new DbVis(app).getContactById2(row(0).getId()).getFixname();
        clickRow(0);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(name, row(0).getName());
        assertTrue(name.startsWith("Friend "));
        assertEquals(20, prefs().getInt("total_coins", 0));
        // The action bar subtitle is expected to mirror the new coin count.
        assertEquals("20 Coins", main.getSupportActionBar().getSubtitle());
    }

    @Test
    public void tooFewCoinsOffersTheGiftOnceAnHour() throws Exception {
        // billing_show is set to "true" before the page starts, and the coins dialog is then
        // expected to show the buymax view.
        prefs().edit().putString("billing_show", "true").commit();
        visit();
        // With no coins stored, tapping a row gives the "50 Coins Needed" dialog, and its positive
        // button opens the coins dialog.
        clickRow(0);
        Dialog needed = ShadowDialog.getLatestDialog();
        assertEquals("50 Coins Needed", title(needed));
        click(DialogInterface.BUTTON_POSITIVE);
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, coins.findViewById(R.id.buymax).getVisibility());

        coins.findViewById(R.id.buysto).performClick();
        // Tapping buysto and confirming stores 75 coins.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(75, prefs().getInt("total_coins", 0));

        vis.GetCoins();
        ShadowDialog.getLatestDialog().findViewById(R.id.buysto).performClick();
        // A second try right away is refused with the minutes left, and the coins stay at 75.
        assertEquals("try again after 59 minutes", lastToast());
        assertEquals(75, prefs().getInt("total_coins", 0));

        vis.GetCoins();
        ShadowDialog.getLatestDialog().findViewById(R.id.showfor).performClick();
        // showfor answers with its own wait, 5 minutes here.
        assertEquals("try again after 5 minutes", lastToast());
    }

    @Test
    public void withoutAMobileRadioWifiBringsTheVisitors() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network info is given, only a connected wifi, yet the list must still fill and
        // the empty hint stay hidden.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        visit();
        int first = list.getAdapter().getCount();
        vis.initViewVis();
        idle();
        assertEquals(first, list.getAdapter().getCount());
        assertEquals(View.GONE, vis.getView().findViewById(R.id.hintlistempty).getVisibility());
    }

    @Test
    public void shareCardStaysHiddenOnceShared() {
        // With isshared true and lastshare set to now, the share card is expected to stay hidden
        // even though show_share is "true".
        prefs().edit().putString("show_share", "true").putBoolean("isshared", true)
                .putLong("lastshare", System.currentTimeMillis()).commit();
        ((VisFragment) page(startMain(), 0)).GetCoins();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.sharecard).getVisibility());
    }

    @Test
    public void rateDialogRules() throws Exception {
        visit();
        // Both flags are set to false before the rate dialog opens.
        prefs().edit().putBoolean("nonbb", false).putBoolean("emulator", false).commit();
        vis.MrRTFun("fromvisclassxx");
        Dialog rate = ShadowDialog.getLatestDialog();
        // Submitting without a rating only gives a toast.
        rate.findViewById(R.id.button).performClick();
        assertEquals("Please choose value", lastToast());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        // The label shows the rating out of 5.
        assertEquals("2/5", ((TextView) rate.findViewById(R.id.textView2)).getText().toString());
        rate.findViewById(R.id.button).performClick();
        // After a 2-star rating from the visits caller the store holds 70 coins and israted is
        // set, and a dialog titled "Help us to improve" follows.
        assertEquals(15 + 55, prefs().getInt("total_coins", 0));
        assertTrue(prefs().getBoolean("israted", false));
        assertEquals("Help us to improve", title(ShadowDialog.getLatestDialog()));

        vis.MrRTFun("fromnormal");
        rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        rate.findViewById(R.id.button).performClick();
        // A 5-star rating from the normal caller opens the store page and leaves the coins at 70.
        assertEquals("market://details?id=com.evrerio.watoolsvisit", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(70, prefs().getInt("total_coins", 0));
    }

    @Test
    public void timeAgoWordingAtItsEdges() {
        // Each value sits at an edge: 60 and 61 around an hour, 1440 is 24 × 60, 10081 is one past
        // 7 × 1440, 44641 is one past 31 × 1440, and 525600 is 365 × 1440.
        int[] minutes = {1, 2, 59, 60, 61, 1440, 2880, 10081, 44641, 525600};
        String[] wording = {"just now", "2 min ago", "59 min ago", "1 H ago", "1H 1min ago", "yesterday",
                "2 days ago", "1week ago", "1 mount ago", "1 year ago"};
        DbVis visitors = new DbVis(app);
        String now = String.valueOf(System.currentTimeMillis());
        for (int m : minutes) {
            // The rows are written straight into DbVis before the page starts, with the current
            // time and the minute count as the last two arguments.
            visitors.addContact(new ContactVis("* 50 Coins *", "", "Friend", now, String.valueOf(m)));
        }
        // isfirsttimevis is false and lest_time_added is recent, so at start the page lists these
        // ten rows in order, as the check below expects.
        prefs().edit().putBoolean("isfirsttimevis", false).putLong("lest_time_added", System.currentTimeMillis()).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        main = startMain();
        list = ((VisFragment) page(main, 0)).getView().findViewById(R.id.mylist_id);
        ArrayList<String> shown = new ArrayList<>();
        for (int i = 0; i < minutes.length; i++) {
            shown.add(row(i).getPhone());
        }
        assertEquals(java.util.Arrays.asList(wording), shown);
    }

    @Test
    public void withoutPermissionThePageAsksAndIsSetUpWhenGranted() throws Exception {
        // The permission is not granted, so the page shows the hint and asks for READ_CONTACTS.
        main = startMain();
        TextView hint = ((VisFragment) page(main, 0)).getView().findViewById(R.id.hintlistempty);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertTrue(hint.getText().toString().startsWith("This feature need permission READ CONTACTS"));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Request code 1 with a result of 0 (PERMISSION_GRANTED) is delivered by hand, after which
        // the page must set itself up and fill its list.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        list = ((VisFragment) page(main, 0)).getView().findViewById(R.id.mylist_id);
        waitFor(() -> list.getAdapter() != null && !list.getAdapter().isEmpty());
    }
}
