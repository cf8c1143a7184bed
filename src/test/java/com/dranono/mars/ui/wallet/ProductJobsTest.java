/*
 * Drives the product screen (ScanProductAty) and the verification screen (WalletVerifyActivity)
 * under Robolectric, against the backend's seeded products, and checks what each shows and where
 * its buttons lead for a signed-out user, the owner and another user. Each test opens a product
 * through open or launch. It taps views through tap and reads the single operate button through
 * button. Verification tests replay the started intent into a set-up WalletVerifyActivity and
 * compare its title image by resource id through titleArt. The last test round-trips SkcNftProDtl
 * through a Parcel.
 */
package com.dranono.mars.ui.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.entity.SkcNftProDtl;
import com.google.gson.Gson;
import com.dranono.mars.ui.common.BigPictureDialog;
import com.dranono.mars.ui.common.MessageBottomDialog;
import com.dranono.mars.ui.login.VerifyCodeLoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;


/** J10: a product's screen and its send / claim button; J11: its authenticity and provenance. */
public class ProductJobsTest extends AppTestBase {

    /**
     * Launches with one extra (nfcUid for a scanned chip, id for a listed product) and waits until
     * the details' heading text is in the window, so callers always get a filled-in screen.
     */
    private static ScanProductAty open(String key, String value) {
        ScanProductAty product = launch(ScanProductAty.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanProductAty.class).putExtra(key, value));
        waitUntil(() -> texts(product.getWindow().getDecorView()).contains("商品介绍"));
        return product;
    }

    private static void tap(Activity activity, int id) {
        // Moves the main looper's clock a second ahead before clicking, so work posted with a
        // delay up to then has run; settle afterwards lets the click's own effects finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        settle();
    }

    private static String button(ScanProductAty product) {
        View operate = product.findViewById(R.id.operateTV);
        // A hidden button reads as an empty string, so comparing it with the send or claim label
        // fails instead of matching invisible text.
        return operate.getVisibility() == View.VISIBLE ? texts(operate).trim() : "";
    }

    @Test
    public void signedOutSeesDetailsBigPictureAndLoginForClaim() {
        // Opened by chip uid while signed out: name, size and owner show, and the button offers
        // claiming rather than sending.
        ScanProductAty product = open("nfcUid", "04A1B2C3D4E5F6");
        String shown = texts(product.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Northwind Runner One") && shown.contains("EU 42")
                && shown.contains("collector@example.com"));
        assertEquals(product.getString(R.string.claim_ownership), button(product));

        tap(product, R.id.productIV);
        // The picture tap adds the big-picture dialog fragment under the tag bigPictureFrm.
        BigPictureDialog big = (BigPictureDialog) product.getSupportFragmentManager().findFragmentByTag("bigPictureFrm");
        ImageView picture = big.getDialog().findViewById(R.id.bigPicture);
        // The dialog's image is filled in after it shows, so the test polls for a drawable instead
        // of asserting at once.
        waitUntil(() -> picture.getDrawable() != null);
        tap(product, R.id.operateTV);
        Dialog login = ShadowDialog.getLatestDialog();
        // Claiming while signed out shows the code-login dialog instead of any claim screen.
        assertTrue(login instanceof VerifyCodeLoginDialog && login.isShowing());
    }

    @Test
    public void ownerSendsOthersClaim() {
        signIn("collector@example.com");
        ScanProductAty product = open("id", "1001");
        // The same product 1001 gives the owner the send label and, after the user is switched,
        // gives another user the claim label.
        assertEquals(product.getString(R.string.send), button(product));
        tap(product, R.id.operateTV);
        assertTrue(follow(product) instanceof SendActivity);

        signIn("visitor@example.com");
        product = open("id", "1001");
        assertEquals(product.getString(R.string.claim_ownership), button(product));
        tap(product, R.id.operateTV);
        // The claim screen is started for a result, so it is read from Robolectric's for-result
        // queue rather than through follow.
        Intent claim = shadowOf(product).getNextStartedActivityForResult().intent;
        assertEquals(ClaimOwnershipAty.class.getName(), claim.getComponent().getClassName());

        // Still as the other user, product 1003's button leads to the bottom message sheet under
        // msgBottomFrm, not to the claim screen.
        product = open("id", "1003");
        tap(product, R.id.operateTV);
        assertTrue(product.getSupportFragmentManager().findFragmentByTag("msgBottomFrm") instanceof MessageBottomDialog);
    }

    @Test
    public void productWithoutChipHidesVerifyAndSizeRow() {
        ScanProductAty product = open("id", "1004");
        // Product 1004 has no chip, so both the verify link and the size and colour row are GONE.
        assertEquals(View.GONE, product.findViewById(R.id.verifyCertTV).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.size_color_layout).getVisibility());
    }

    @Test
    public void verifyShowsBrandAndProvenance() {
        ScanProductAty product = open("id", "1001");
        tap(product, R.id.verifyCertTV);
        Intent toVerify = shadowOf(product).getNextStartedActivity();
        assertEquals(WalletVerifyActivity.class.getName(), toVerify.getComponent().getClassName());
        // The started intent is replayed into a fully set-up activity so the verification's
        // loading runs inside this test.
        ActivityController<WalletVerifyActivity> verify = Robolectric.buildActivity(WalletVerifyActivity.class, toVerify).setup();
        // Provenance rows arrive after the screen shows, so the test waits for a transfer row
        // before reading the whole text.
        waitUntil(() -> texts(verify.get().getWindow().getDecorView()).contains("Transfer"));
        String shown = texts(verify.get().getWindow().getDecorView());
        assertTrue(shown, shown.contains("04A1B2C3D4E5F6") && shown.contains("Northwind Studio")
                && shown.contains("Mint 2023-03-01 10:00") && shown.contains("Transfer 2023-04-01 10:00")
                && shown.contains("collector@example.com"));
        assertEquals(R.mipmap.wallet_ver_ic_pass, titleArt(verify.get()));

        // Turned: the kept answer and the new one give each row once.
        verify.recreate();
        settle();
        // Comparing the full text with the snapshot taken before recreation catches a row that
        // shows twice or goes missing.
        assertEquals(shown, texts(verify.get().getWindow().getDecorView()));
    }

    @Test
    public void failedVerificationShowsNoPassArt() {
        // Built through Gson with only an unknown chip uid and no other field, so verification
        // cannot pass and the title shows the failure art.
        SkcNftProDtl unknown = new Gson().fromJson("{\"nfcUid\":\"FFFFFFFFFFFFFF\"}", SkcNftProDtl.class);
        WalletVerifyActivity verify = launch(WalletVerifyActivity.class, new Intent().putExtra("productDetail", unknown));
        assertEquals(R.mipmap.ic_failed, titleArt(verify));
    }

    private static int titleArt(Activity verify) {
        // Robolectric's drawable shadow gives the resource id the title image was created from, so
        // tests compare mipmap ids rather than pixels.
        return shadowOf(((ImageView) verify.findViewById(R.id.wallet_ver_title_tv)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void productImageTappedWithoutDetailsOpensNothing() {
        // The intent names no component, and nothing waits for details, so the picture is tapped
        // before any details exist and no bigPictureFrm is added.
        ScanProductAty product = launch(ScanProductAty.class, new Intent().putExtra("id", "9999"));
        tap(product, R.id.productIV);
        assertEquals(null, product.getSupportFragmentManager().findFragmentByTag("bigPictureFrm"));
    }

    @Test
    public void productWithoutSendRedirectStillParcels() {
        Parcel parcel = Parcel.obtain();
        new Gson().fromJson("{\"id\":\"1001\"}", SkcNftProDtl.class).writeToParcel(parcel, 0);
        // Rewinding is needed because writing leaves the position at the end; createFromParcel
        // must read from the start, and a null send-redirect value has to read back as null.
        parcel.setDataPosition(0);
        assertEquals(null, SkcNftProDtl.CREATOR.createFromParcel(parcel).getSendNeedRedirect());
    }
}
