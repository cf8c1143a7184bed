/*
 * Tests of checking a product by its NFC tag from MainActivity's NFC tab, and of the NFC
 * explanation page. Before each test, the shadow package manager reports FEATURE_NFC. tag builds a
 * mock NDEF tag from a hex id and one record. scan taps "authenticate", waits for the
 * ReadNfcDialog, then delivers the tag in an ACTION_TAG_DISCOVERED intent. product takes the
 * activity this starts and waits for its page to load. The tests check four outcomes: a matching
 * link opens ScanProductAty, wrong hosts, non-URI records and uncertified ids only toast, a
 * white-listed id opens, and a signed-in scan shows the user's address.
 */
package com.dranono.mars.ui.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.ui.common.ReadNfcDialog;
import com.dranono.mars.ui.main.MainActivity;
import com.dranono.mars.ui.wallet.ScanProductAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/** J8: verify a product by its NFC tag; J9: the NFC explanation. */
public class NfcJobsTest extends AppTestBase {

    /**
     * Used both as the tag id and in the link's path, and expected back as the "nfcUid" extra.
     */
    private static final String RUNNER = "04A1B2C3D4E5F6";

    /** A phone with NFC. */
    @Before
    public void phoneWithNfc() {
        // Makes hasSystemFeature(FEATURE_NFC) return true for the app under test.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    /** An NDEF-only tag as the system hands it over: its id and the message read at discovery. */
    private static Tag tag(String idHex, NdefRecord record) {
        // Two hex digits per byte. For example, "04A1B2C3D4E5F6" has 14 characters, giving 7
        // bytes; an odd trailing digit would be dropped by the integer division.
        byte[] id = new byte[idHex.length() / 2];
        for (int i = 0; i < id.length; i++) {
            // Parsed as an int, then narrowed. For example, i = 1 takes "A1", which is 161, and
            // the cast makes it the byte -95.
            id[i] = (byte) Integer.parseInt(idHex.substring(2 * i, 2 * i + 2), 16);
        }
        Bundle ndef = new Bundle();
        // Ndef.get reads the message and these other extras from the tech bundle when it wraps the
        // tag.
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, new NdefMessage(record));
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 868);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, 1);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, 2);
        // The tech list and the extras array are index-aligned, so the single bundle belongs to
        // the single NDEF entry.
        return Tag.createMockTag(id, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, 1L);
    }

    /**
     * Wraps the link in a URI record, the form the genuine-tag tests expect.
     */
    private static Tag tag(String idHex, String link) {
        return tag(idHex, NdefRecord.createUri(Uri.parse(link)));
    }

    /**
     * setup runs the activity through create, start and resume; settle then lets the first tab
     * load.
     */
    private static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    /** On the NFC tab: taps "authenticate", then holds the tag to the phone (foreground dispatch). */
    private static MainActivity scan(ActivityController<MainActivity> controller, Tag tag) {
        MainActivity main = controller.get();
        // A second passes before each tap, so repeated scans on one controller are not taps in
        // quick succession.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.authenticateLayout).performClick();
        // The tag is delivered only once the reading dialog is present, since that dialog is meant
        // to be waiting for it.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("nfcReadFrm") instanceof ReadNfcDialog);
        // newIntent hands the intent to the running activity's onNewIntent, as foreground dispatch
        // does, with both the Tag and its raw id.
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, tag.getId()));
        settle();
        return main;
    }

    private static ScanProductAty product(MainActivity main) {
        Activity next = follow(main);
        assertTrue(next instanceof ScanProductAty);
        // The product page fills in after loading, so the test waits for its section title before
        // checking details.
        waitUntil(() -> texts(next.getWindow().getDecorView()).contains("商品介绍"));
        return (ScanProductAty) next;
    }

    @Test
    public void genuineTagOpensItsProduct() {
        ScanProductAty product = product(scan(main(), tag(RUNNER, "https://northwind.example/t/04A1B2C3D4E5F6?c=7F3A91")));
        assertEquals(RUNNER, product.getIntent().getStringExtra("nfcUid"));
        assertTrue(texts(product.getWindow().getDecorView()).contains("Northwind Runner One"));
    }

    @Test
    public void fakeBlankAndUncertifiedTagsOnlyToast() {
        ActivityController<MainActivity> controller = main();
        // Same id and path, but on another host, so only a toast is expected.
        MainActivity main = scan(controller, tag(RUNNER, "https://elsewhere.example/t/04A1B2C3D4E5F6"));
        assertEquals("请留意，这不是Mars官方认证的商品", ShadowToast.getTextOfLatestToast());

        // A text record instead of a URI yields the generic check_failed message.
        scan(controller, tag(RUNNER, NdefRecord.createTextRecord("en", "hello")));
        assertEquals(main.getString(R.string.check_failed), ShadowToast.getTextOfLatestToast());

        // A well-formed link on the genuine host, but for an id and code the backend does not
        // certify.
        scan(controller, tag("04D0D0D0D0D0D0", "https://northwind.example/t/04D0D0D0D0D0D0?c=000000"));
        assertEquals("本商品未经ACME认证", ShadowToast.getTextOfLatestToast());
        // None of the three scans may have started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void whiteListedTagOpensWhateverItHolds() {
        // This id is white-listed, so even a link outside the usual path pattern opens a product.
        ScanProductAty product = product(scan(main(), tag("04C3D4E5F6A7B8", "https://aurora.example/shop/display")));
        assertTrue(texts(product.getWindow().getDecorView()).contains("Aurora Meridian Watch"));
    }

    @Test
    public void signedInScanOfBrandKeptProductMakesItYours() {
        signIn("reader@example.com");
        ScanProductAty product = product(scan(main(), tag("04B7C8D9E0F1A2", "https://northwind.example/t/04B7C8D9E0F1A2?c=22C4E8")));
        String shown = texts(product.getWindow().getDecorView());
        // Passing the page text as the assert message shows what was on screen when the check
        // fails.
        assertTrue(shown, shown.contains("reader@example.com") && shown.contains(product.getString(R.string.send)));
    }

    @Test
    public void explanationOpensFromNfcTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // The explanation page opens from the tab; its back arrow must finish it.
        main.findViewById(R.id.explainTV).performClick();
        Activity explain = follow(main);
        assertTrue(explain instanceof NFCExplainActivity);
        assertTrue(texts(explain.getWindow().getDecorView()).contains(explain.getString(R.string.sweep_code_title)));
        explain.findViewById(R.id.backIV).performClick();
        assertTrue(explain.isFinishing());
    }
}
