/*
 * Checks the emoji maker, page 4. It covers turning text into large letters built from a chosen
 * emoji and sending the result to the messenger's package. It also covers the errors for empty or
 * oversized input, and the repeat mode with its separator checkbox. The @Before method opens
 * MainActivity, keeps the page's view, and clears the started-activity queue so send checks see
 * only their own intent.
 */
package com.evrerio.watoolsvisit.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrerio.watoolsvisit.AppTestBase;
import com.evrerio.watoolsvisit.R;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmojiMakerFragmentTest extends AppTestBase {
    /**
     * The code point lies above 0xFFFF, so toChars builds it as a two-char surrogate pair.
     */
    private static final String WINK = new String(Character.toChars(0x1F609));
    private View page;

    @Before
    public void openPage() {
        EmojiMakerFragment emoji = page(startMain(), 4);
        page = emoji.getView();
        shadowOf(app).clearNextStartedActivities();
    }

    private void type(int field, String text) {
        ((EditText) page.findViewById(field)).setText(text);
    }

    private String result() {
        return ((TextView) page.findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void textBecomesBigLettersDrawnWithTheEmojiAndIsSent() {
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "com.whatsapp";
        // Registers the package as installed so the send path can target it.
        shadowOf(app.getPackageManager()).installPackage(messenger);
        type(R.id.editText, "Hi");
        type(R.id.editText2, WINK);
        page.findViewById(R.id.convertnow).performClick();
        String big = result();
        assertTrue(big.contains(WINK));
        // The letters must be drawn with the emoji alone: neither source letter may appear, and
        // more than ten lines shows they are drawn large.
        assertFalse(big.contains("H") || big.contains("i"));
        assertTrue(big.split("\n").length > 10);

        page.findViewById(R.id.fab_send).performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The send intent targets that package and carries exactly the converted text.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(big, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void convertWithoutTextAsksForIt() {
        page.findViewById(R.id.convertnow).performClick();
        assertEquals("please enter text", ((EditText) page.findViewById(R.id.editText)).getError().toString());
        // Empty input leaves the result empty; sending then gives a toast and starts nothing.
        assertEquals("", result());
        page.findViewById(R.id.fab_send).performClick();
        assertEquals("Nothing to send", lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void repeatWithSpacesOrOnePerLine() {
        // The first tap only reveals the repeat options and produces no output.
        page.findViewById(R.id.wwrepeat).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.constraintLayout3).getVisibility());
        type(R.id.editText, "hi");
        type(R.id.editText4, "3");
        page.findViewById(R.id.wwrepeat).performClick();
        // Each copy is followed by a space, the last one included, so 3 copies of hi give "hi hi
        // hi ".
        assertEquals("hi hi hi ", result());

        ((CheckBox) page.findViewById(R.id.checkBox2)).setChecked(true);
        type(R.id.editText4, "3");
        page.findViewById(R.id.wwrepeat).performClick();
        // With the checkbox ticked, copies are joined by newlines with no trailing one.
        assertEquals("hi\nhi\nhi", result());

        type(R.id.editText, "model");
        type(R.id.editText4, "2");
        page.findViewById(R.id.wwrepeat).performClick();
        assertEquals("model\nmodel", result());

        // A count past the int maximum of 2147483647 ends in the "Enter Value" error on the count
        // field.
        type(R.id.editText4, "99999999999");
        page.findViewById(R.id.wwrepeat).performClick();
        assertEquals("Enter Value", ((EditText) page.findViewById(R.id.editText4)).getError().toString());
    }
}
