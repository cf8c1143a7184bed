/*
 * Exercises sending an owned product from SendActivity and reading a wallet address from a picked
 * QR picture in ScanQrCodeAty, plus a send screen with no product and a picked picture that has no
 * file path. sendScreen signs in the collector, opens product 1004 and follows its send button
 * into a set-up SendActivity whose controller can be recreated. typeOwner triggers the owner
 * check, which runs when focus leaves the field. aurora reads a collection back through
 * NftVerifyViewModel to see where products ended up. qrPicture writes the PNGs the scan screen
 * decodes; native graphics mode makes Bitmap pixels and PNG compression real for that.
 * CloudPictures serves a picture row that has a name and nothing more.
 */
package com.dranono.mars.ui.wallet;

import static com.dranono.mars.ui.wallet.ClaimJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.entity.SkcNftProList;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.viewmodel2.NftVerifyViewModel;
import backend.StubBackend;

/** J15: send an owned product to another owner. J16: read a wallet address from a QR picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendJobsTest extends AppTestBase {

    /**
     * The text encoded into the second test picture; both the scan's result string and the send
     * screen's address field must equal it.
     */
    private static final String FRIENDS_ADDRESS = "0x5c1D7e2A9b3F4c6E8d0a1B2c3D4e5F6a7B8c9D0e";

    /** The collector's sketch (1004), opened as the collection list opens it, then its send screen. */
    private static ActivityController<SendActivity> sendScreen() {
        signIn("collector@example.com");
        // Granted up front, so the permission checks of the product, send and scan screens pass
        // without a request dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ScanProductAty product = launch(ScanProductAty.class, new Intent().putExtra("id", "1004"));
        TextView operate = product.findViewById(R.id.operateTV);
        // The operate button becomes visible only once details load, so the tap waits for it.
        waitUntil(() -> operate.getVisibility() == View.VISIBLE);
        tap(operate);
        // Keeps the controller, not just the activity, so the send test can recreate the screen
        // while its result shows.
        ActivityController<SendActivity> send = Robolectric.buildActivity(SendActivity.class, shadowOf(product).getNextStartedActivity()).setup();
        settle();
        return send;
    }

    /** Types an owner id and leaves the field, which checks it. */
    private static void typeOwner(SendActivity send, String ownerId) {
        // Focus goes to the owner field before the text changes and then moves to the notes field;
        // setting the text alone would run no check.
        EditText owner = send.findViewById(R.id.ownerIDET);
        owner.requestFocus();
        owner.setText(ownerId);
        send.findViewById(R.id.notesET).requestFocus();
        settle();
    }

    private static List<SkcNftProList> aurora(String user) {
        // Switches the signed-in user as a side effect, then loads page 1 of up to 100 Owned
        // Aurora Atelier products straight from the view model, reading the send's effect from the
        // backend rather than from a screen.
        signIn(user);
        NftVerifyViewModel wallet = new NftVerifyViewModel();
        wallet.loadCollection("Aurora Atelier", "Owned", 1, 100);
        return await(wallet.getCollectionResult()).data;
    }

    @Test
    public void sendMovesProductToTheCheckedOwner() {
        ActivityController<SendActivity> screen = sendScreen();
        SendActivity send = screen.get();
        assertTrue(texts(send.getWindow().getDecorView()).contains("Aurora Digital Sketch"));

        // An owner id nobody has: the prompt, and send stays off.
        typeOwner(send, "nobody");
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt is matched by the start of its text, which is its heading.
        assertTrue(prompt.isShowing() && texts(prompt.getWindow().getDecorView()).startsWith("温馨提示"));
        prompt.dismiss();

        typeOwner(send, "mars-friend");
        // Asking for a code disables its button. The backend keeps the last code it sent, and that
        // code is typed back in.
        tap(send.findViewById(R.id.getCodeTV));
        assertFalse(send.findViewById(R.id.getCodeTV).isEnabled());
        ((EditText) send.findViewById(R.id.verifyCodeET)).setText(StubBackend.lastCode());
        // An owner id changed after its check is not the checked one.
        EditText owner = send.findViewById(R.id.ownerIDET);
        owner.requestFocus();
        owner.setText("mars-other");
        // Changing the owner text without leaving the field leaves send disabled until the new id
        // is checked.
        assertFalse(send.findViewById(R.id.sendBtn).isEnabled());
        // Retyping and leaving the field checks the friend's id again, which enables send.
        typeOwner(send, "mars-friend");
        tap(send.findViewById(R.id.sendBtn));
        // The result sheet is added under the tag msgBottomFrm once the send succeeds.
        waitUntil(() -> send.getSupportFragmentManager().findFragmentByTag("msgBottomFrm") != null);

        // Turned while the result shows: the new screen shows it too.
        SendActivity turned = screen.recreate().get();
        settle();
        DialogFragment done = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("msgBottomFrm");
        // The whole sheet text is its message and its OK label, joined by newlines, so any extra
        // or missing view fails the match.
        assertEquals("发送成功，藏品已转移至接收方\n确定\n", texts(done.getDialog().getWindow().getDecorView()));
        tap(done.getDialog().findViewById(R.id.okBtn));
        // OK closes the recreated screen.
        assertTrue(turned.isFinishing());

        // After the send the collector keeps only the watch, and the sketch now belongs to the
        // friend.
        assertEquals("Aurora Meridian Watch", aurora("collector@example.com").get(0).getProductName());
        assertEquals(1, aurora("collector@example.com").size());
        assertEquals("Aurora Digital Sketch", aurora("friend@example.com").get(0).getProductName());
    }

    @Test
    public void scannedAddressPictureGivesItsOwner() throws Exception {
        SendActivity send = sendScreen().get();
        EditText owner = send.findViewById(R.id.ownerIDET);

        // A picture without a code, then one with the friend's address.
        String[] pictures = {"", FRIENDS_ADDRESS};
        // Two rounds through the same flow: the send screen starts the scan for a result, the scan
        // starts a picture pick, and each result is routed back by hand.
        for (String text : pictures) {
            tap(send.findViewById(R.id.scanQrCodeIV));
            // The request intent is kept so the scan's result can be delivered back to
            // SendActivity as the answer to it.
            ShadowActivity.IntentForResult toScan = shadowOf(send).getNextStartedActivityForResult();
            ScanQrCodeAty scan = Robolectric.buildActivity(ScanQrCodeAty.class, toScan.intent).setup().get();
            tap(scan.findViewById(R.id.choosePhotoIV));
            ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            Uri picture = Uri.fromFile(qrPicture(scan, text));
            // Delivers the picked file to the scan screen as a successful pick; the scan screen
            // decodes it and finishes.
            shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
            assertTrue(scan.isFinishing());
            Intent result = shadowOf(scan).getResultIntent();
            // result_type is 2 for the blank picture and 1 for the coded one, and result_string
            // carries the picture's text.
            assertEquals(text.isEmpty() ? 2 : 1, result.getIntExtra("result_type", 0));
            assertEquals(text, result.getStringExtra("result_string"));
            // Passes the scan's own result code and intent back to the send screen, which fills in
            // the address and looks up its owner.
            shadowOf(send).receiveResult(toScan.intent, shadowOf(scan).getResultCode(), result);
            settle();
        }
        // After both rounds the latest toast is the message checked here, and the address field
        // holds the decoded text.
        assertEquals("未识别到二维码信息", ShadowToast.getTextOfLatestToast());
        assertEquals(FRIENDS_ADDRESS, ((EditText) send.findViewById(R.id.addressET)).getText().toString());
        // The owner id arrives after a lookup from the address, so the test polls; the id comes
        // back in upper case.
        waitUntil(() -> "MARS-FRIEND".equals(owner.getText().toString()));
    }

    @Test
    public void sendScreenWithoutProductCloses() {
        // With no product extra, SendActivity finishes during launch.
        assertTrue(launch(SendActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void pictureWithoutFilePathCountsAsNoCode() {
        // Registers the provider under the authority used by the picked uri below, so resolving
        // that uri reaches CloudPictures.
        Robolectric.setupContentProvider(CloudPictures.class, "cloud.pictures");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built without an intent, since only the picture pick is exercised.
        ScanQrCodeAty scan = Robolectric.buildActivity(ScanQrCodeAty.class).setup().get();
        tap(scan.findViewById(R.id.choosePhotoIV));
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud.pictures/7")));
        // A picture that yields no file path is reported as type 2, the same as a picture without
        // a code.
        assertEquals(2, shadowOf(scan).getResultIntent().getIntExtra("result_type", 0));
    }

    /** A cloud gallery: its pictures have a name but no file path. */
    public static class CloudPictures extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any uri or projection gets one row with only the display-name column, so any
            // file-path column a reader asks for is absent.
            MatrixCursor rows = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            rows.addRow(new Object[]{"code.png"});
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are never used here: insert returns no uri, and delete and update report zero
         * rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A PNG with text as a QR code, or a blank one for "". */
    private static File qrPicture(Activity activity, String text) throws Exception {
        // A 300 by 300 white canvas; the blank picture stays this way.
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffffffff);
        if (!text.isEmpty()) {
            // The matrix is requested at the canvas size, so the loop maps each matrix cell to
            // exactly one pixel, black where the cell is set.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    picture.setPixel(x, y, code.get(x, y) ? 0xff000000 : 0xffffffff);
                }
            }
        }
        // The name carries the text's length, so the blank and coded pictures land in different
        // cache files.
        File file = new File(activity.getCacheDir(), "code" + text.length() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument leaves the pixels the decoder reads
            // unchanged.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
