/*
 * Robolectric tests for the open-chat page, the page at index 1 that page() returns from a freshly
 * started main activity. send() fills the number dialog and taps open, and install() fakes
 * installed packages. Each test then checks the view intent that was started, the history list
 * kept on the page, or the error, toast and confirm-delete paths. openPage runs before each test.
 */
package com.evrerio.watoolsvisit.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrerio.watoolsvisit.AppTestBase;
import com.evrerio.watoolsvisit.R;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OpenChatnnFragmentTest extends AppTestBase {
    private OpenChatnnFragment open;

    @Before
    public void openPage() {
        open = page(startMain(), 1);
        // Starting main can queue activity starts, so the queue is cleared here;
        // getNextStartedActivity then sees only what the test's own taps launched.
        shadowOf(app).clearNextStartedActivities();
    }

    private void install(String packageName) {
        // A bare PackageInfo that only carries the package name is enough for Robolectric's
        // package manager shadow to report that package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Types the number (US) in the open dialog, the text when given, and taps open. */
    private Dialog send(String number, String text) {
        open.getView().findViewById(R.id.click_to_start).performClick();
        // The latest dialog is taken to be the one that the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CountryCodePicker) dialog.findViewById(R.id.ccp)).setCountryForNameCode("US");
        ((EditText) dialog.findViewById(R.id.nnnumbbber)).setText(number);
        // When text is null the checkbox stays unticked, so the expected link has no text part
        // (compare the first two tests).
        if (text != null) {
            dialog.findViewById(R.id.checkBox).performClick();
            ((EditText) dialog.findViewById(R.id.editText3)).setText(text);
        }
        dialog.findViewById(R.id.open_crad).performClick();
        return dialog;
    }

    private ListView history() {
        return open.getView().findViewById(R.id.OpenHistory);
    }

    @Test
    public void validNumberOpensTheInstalledMessengerAndIsKeptOnce() {
        install("com.whatsapp");
        send("2015550123", null);
        // The same number is sent twice, so the count of one below shows that a repeated number is
        // not added again. Only the first started intent is read.
        send("2015550123", null);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        // The US country code 1 is put before the ten typed digits: 2015550123 becomes
        // 12015550123. The history row keeps the formatted +1 201-555-0123.
        assertEquals("https://wa.me/12015550123", chat.getDataString());
        assertEquals(1, history().getAdapter().getCount());
        assertEquals("+1 201-555-0123", history().getAdapter().getItem(0));
        // The start button is hidden while the history has rows. The delete test checks that it
        // shows again once the list is empty.
        assertEquals(View.GONE, open.getView().findViewById(R.id.click_to_start).getVisibility());
    }

    @Test
    public void tickedTextFollowsEncoded() {
        // Only the second package is installed, so the chat is expected to open in it.
        install("com.whatsapp.w4b");
        send("2015550123", "hi there & more");
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        // The text is percent-encoded, each space as %20 and & as %26, after a /?text= suffix.
        assertEquals("https://wa.me/12015550123/?text=hi%20there%20%26%20more", chat.getDataString());
    }

    @Test
    public void invalidNumberIsRefused() {
        install("com.whatsapp");
        // "12" is too short to be valid, so the field gets an error and nothing is started.
        Dialog dialog = send("12", null);
        assertEquals("Invalid number", ((EditText) dialog.findViewById(R.id.nnnumbbber)).getError().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noMessengerInstalled() {
        // No package is installed, so only a toast is expected.
        send("2015550123", null);
        assertEquals("Whats Not Installed", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void historyRowIsDeletedAfterTheConfirm() {
        install("com.whatsapp");
        send("2015550123", null);
        // An item click with a null view at position 0 opens the row's dialog.
        history().performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.deletcard).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The deletion is confirmed with the negative button, and idle() runs before the list and
        // toast are checked.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, history().getAdapter().getCount());
        assertEquals("+1201-555-0123 was successfully deleted", lastToast());
        assertEquals(View.VISIBLE, open.getView().findViewById(R.id.click_to_start).getVisibility());
    }
}
