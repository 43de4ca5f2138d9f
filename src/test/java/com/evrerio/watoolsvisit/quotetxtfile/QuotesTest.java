/*
 * Robolectric tests for the quote screens. A MockWebServer serves the category answers, and its
 * URLs go into the txturl and imgurl prefs before main starts. Each test taps a category card,
 * builds the started activity from its intent, and waits for the list. They cover the text list
 * with its ad slots and its favourite, copy and share buttons, the image grid and its favourite,
 * deleting favourites behind a confirm dialog, and the toast that closes a screen on a bad answer.
 */
package com.evrerio.watoolsvisit.quotetxtfile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrerio.watoolsvisit.AppTestBase;
import com.evrerio.watoolsvisit.MainActivity;
import com.evrerio.watoolsvisit.R;
import com.evrerio.watoolsvisit.TwstGetData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuotesTest extends AppTestBase {
    private MockWebServer server;
    private MainActivity main;

    @Before
    public void serve() throws Exception {
        server = new MockWebServer();
        server.start();
        // These prefs are written before startMain so that the screens built from it read the
        // server's URLs.
        prefs().edit().putString("txturl", server.url("/txt").toString())
                .putString("imgurl", server.url("/img").toString())
                .putString("show_quotes_img", "true").commit();
        main = startMain();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void stop() throws Exception {
        // Each test starts its own server, so each one is shut down here.
        server.shutdown();
    }

    /** A page of the quotes pager ("myViepager") or of the favourites pager ("favviewpager"). */
    private Fragment quotesPage(int pager, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the
        // page is found by that tag.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
    }

    /** Taps a category card and opens the screen that the tap asked for. */
    private <T extends Activity> T openCategory(int page, Class<T> screen) {
        quotesPage(R.id.myViepager, page).getView().findViewById(R.id.cardView8).performClick();
        // Robolectric only records the started intent, so the screen is built by hand from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void textQuotesListWithAdSlotsFavouriteCopyAndShare() throws Exception {
        // Builds {"love":[{"status":"quote 1"}, … ,{"status":"quote 7"}]}, seven quotes under one
        // category.
        StringBuilder json = new StringBuilder("{\"love\":[");
        for (int i = 1; i <= 7; i++) {
            json.append(i > 1 ? "," : "").append("{\"status\":\"quote ").append(i).append("\"}");
        }
        // A single response is queued, and it answers the screen's first request.
        server.enqueue(new MockResponse().setBody(json + "]}"));
        TwstGetData screen = openCategory(1, TwstGetData.class);
        assertEquals("Text quotes: Love", ((TextView) screen.findViewById(R.id.Title_tolbar)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.mytxtreceler);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Nine items for seven quotes: the test checks type-1 slots at 0 and 6 and a quote of type
        // 0 at 1.
        assertEquals(9, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(6));
        assertEquals(0, adapter.getItemViewType(1));

        // A holder is created and bound by hand at position 1, which holds quote 1.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("quote 1", ((TextView) row.itemView.findViewById(R.id.textquote)).getText().toString());
        row.itemView.findViewById(R.id.fave_as_wadd).performClick();
        assertEquals("Added to favorite", lastToast());
        row.itemView.findViewById(R.id.fave_as_wadd).performClick();
        // A second tap on the same quote is refused, and the store keeps one row.
        assertEquals("Already Exist", lastToast());
        assertEquals(1, new DbTxtFav(app).getAllContacts().size());

        row.itemView.findViewById(R.id.copuu_as_walnow).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("quote 1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.itemView.findViewById(R.id.share_imf_nowefe).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share tap starts a chooser, and the intent inside it carries the quote as
        // EXTRA_TEXT.
        assertEquals("quote 1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void badTextAnswerToastsAndCloses() throws Exception {
        // A body that is not JSON must give the error toast and finish the screen.
        server.enqueue(new MockResponse().setBody("not json"));
        TwstGetData screen = openCategory(1, TwstGetData.class);
        waitFor(screen::isFinishing);
        assertEquals("Unknown error: check internet and try again", lastToast());
    }

    @Test
    public void favouriteTextsAreListedAndOneDeletedAfterTheConfirm() {
        DbTxtFav favs = new DbTxtFav(app);
        favs.addQuote(new ContactTxtFav("first", "null"));
        favs.addQuote(new ContactTxtFav("second", "null"));
        FragFavText texts = (FragFavText) quotesPage(R.id.favviewpager, 0);
        // Allfun is called after the inserts so that the list shows both rows.
        texts.Allfun();
        ListView list = texts.getView().findViewById(R.id.ListFavText);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        Dialog quote = ShadowDialog.getLatestDialog();
        assertEquals("first", ((TextView) quote.findViewById(R.id.textView4)).getText().toString());
        // In this dialog the same button asks for deletion, and confirm() then accepts it.
        quote.findViewById(R.id.fave_as_wadd).performClick();
        confirm();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("second", favs.getAllContacts().get(0).getQuote());
        assertFalse(quote.isShowing());
    }

    @Test
    public void imageQuotesGridFavouriteAndItsRemoval() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"love\":[{\"imgurl\":\"" + server.url("/a.png")
                + "\",\"imgsource\":\"by A\"},{\"imgurl\":\"" + server.url("/b.png") + "\",\"imgsource\":\"by B\"}]}"));
        QuotesShowbyCat screen = openCategory(2, QuotesShowbyCat.class);
        assertEquals("Image quotes: Love", ((TextView) screen.findViewById(R.id.Title_tolbar)).getText().toString());
        GridView grid = screen.findViewById(R.id.imggrid);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());

        // Position 1 is the second image, whose source text is "by B".
        grid.performItemClick(null, 1, 1);
        Dialog image = ShadowDialog.getLatestDialog();
        assertEquals("by B", ((TextView) image.findViewById(R.id.textView4)).getText().toString());
        image.findViewById(R.id.fave_as_wadd).performClick();
        assertEquals("Added to favorite", lastToast());
        // An image favourite is not stored in the text favourites table.
        assertTrue(new DbTxtFav(app).getAllContacts().isEmpty());

        FragFavoriteImg favourites = (FragFavoriteImg) quotesPage(R.id.favviewpager, 1);
        // Mystt is called so that the list reloads and shows the new image favourite.
        favourites.Mystt();
        ListView list = favourites.getView().findViewById(R.id.ListFavText);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.fave_as_wadd).performClick();
        confirm();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Deleted from favorite", lastToast());
    }

    @Test
    public void badImageAnswerToastsAndCloses() throws Exception {
        // A 404 status gives the same toast and close as bad JSON.
        server.enqueue(new MockResponse().setResponseCode(404));
        QuotesShowbyCat screen = openCategory(2, QuotesShowbyCat.class);
        waitFor(screen::isFinishing);
        assertEquals("Unknown error: check internet and try again", lastToast());
    }
}
