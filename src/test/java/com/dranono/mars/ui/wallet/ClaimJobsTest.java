/*
 * Exercises one user claiming another owner's product, and provides helpers that the notice tests
 * reuse. tap idles the main looper past the click throttle before each click. claimAsFriend files
 * a claim through the view models and then restores the session that was stored before. The main
 * test goes from a product opened by an NFC uid through the permission requests, the picture
 * picker, the cancelled camera and the crop, then the receipt upload and the payment password
 * dialog. dialog finds a DialogFragment by its tag, and file writes a small file whose content is
 * its own name.
 */
package com.dranono.mars.ui.wallet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dranono.mars.AppTestBase;
import com.dranono.mars.R;
import com.dranono.mars.entity.UserInfo;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.media.StoragePaths;
import app.network.Resource;
import app.viewmodel2.ReportViewModel;
import app.viewmodel2.UploadViewModel;

/** J14: a user claims another owner's product with a receipt picture and the payment password. */
public class ClaimJobsTest extends AppTestBase {

    /** A tap as a user makes it: past the app's 500 ms click throttle, on an enabled view. */
    public static void tap(View v) {
        // Idling 600 ms, which is more than the 500 ms throttle, keeps back-to-back taps in a test
        // from being swallowed as double clicks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        // A disabled view would ignore the click without any error, so the assertion fails at once
        // instead.
        assertTrue(v.isEnabled());
        v.performClick();
        // settle runs the work the click queued before the caller checks the result.
        settle();
    }

    static DialogFragment dialog(FragmentActivity a, String tag) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static File file(File dir, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file's bytes are its own name, so every file written here is non-empty.
            out.write(name.getBytes());
        }
        return file;
    }

    /**
     * On another device, friend claims the collector's runner (1001) through the app's own calls
     * (the screens do it in J14); the session stored here stays as it was.
     */
    public static void claimAsFriend() throws IOException {
        MMKV mmkv = MMKV.defaultMMKV();
        // The current token and profile are read first, because signIn on the next lines replaces
        // them.
        String jwt = mmkv.decodeString("jwt_token");
        UserInfo user = mmkv.decodeParcelable("user_info", UserInfo.class);
        signIn("friend@example.com");
        UploadViewModel upload = new UploadViewModel();
        upload.uploadFile(file(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg").getPath());
        ReportViewModel claim = new ReportViewModel();
        // The claim names product 1001, the payment password 135790 that the main test also
        // accepts, and the receipt url from the upload's result.
        claim.purchase("1001", "135790", await(upload.getUpload()).data.getPicUrl(), "Bought in the Northwind store");
        assertEquals(Resource.Status.SUCCESS, await(claim.getPurchaseResult()).status);
        // Writing both keys back leaves the caller's session as it was, while the backend keeps
        // the claim that was filed.
        mmkv.encode("jwt_token", jwt);
        mmkv.encode("user_info", user);
    }

    private static void pay(ClaimOwnershipAty claim, String password) {
        tap(claim.findViewById(R.id.claimBtn));
        // Tapping claim with a receipt present opens the payment password dialog under the tag
        // paymentFrm.
        DialogFragment pwd = dialog(claim, "paymentFrm");
        ((TextView) pwd.getDialog().findViewById(R.id.paymentPwdEditView)).setText(password);
        tap(pwd.getDialog().findViewById(R.id.okBtn));
    }

    /** The receipt from the gallery, cropped, uploaded. */
    private static void uploadReceipt(ClaimOwnershipAty claim) throws IOException {
        tap(claim.findViewById(R.id.uploadIV));
        tap(dialog(claim, "selectPic").getDialog().findViewById(R.id.localBtn));
        ShadowActivity.IntentForResult pick = shadowOf(claim).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked picture comes back as a file uri, and the app then starts the crop on that
        // same uri, as the check below confirms.
        Uri picture = Uri.fromFile(file(claim.getCacheDir(), "receipt.jpg"));
        shadowOf(claim).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        ShadowActivity.IntentForResult cropping = shadowOf(claim).getNextStartedActivityForResult();
        assertEquals(picture, cropping.intent.getData());
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A file must exist at the name in EXTRA_OUTPUT before the crop result is delivered, so
        // the upload has something to read.
        file(StoragePaths.getPicturesDir(claim), output.getLastPathSegment());
        shadowOf(claim).receiveResult(cropping.intent, Activity.RESULT_OK, null);
        // The receipt preview becomes visible once the cropped picture has been uploaded.
        waitUntil(() -> claim.findViewById(R.id.purchaseReceiptIV).getVisibility() == View.VISIBLE);
    }

    @Test
    public void claimNeedsReceiptAndPaymentPassword() throws Exception {
        signIn("friend@example.com");
        // The device's camera and crop screens.
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        // The app starts a camera capture only if an activity handles IMAGE_CAPTURE, so this
        // filter gives it one.
        IntentFilter capture = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        ComponentName crop = new ComponentName("com.android.gallery3d", "com.android.gallery3d.CropActivity");
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(crop);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(crop, filter);

        // The product as a tag read opens it: not friend's, so it offers the claim.
        ScanProductAty product = launch(ScanProductAty.class, new Intent().putExtra("nfcUid", "04A1B2C3D4E5F6"));
        TextView operate = product.findViewById(R.id.operateTV);
        // The operate button stays hidden until the product has loaded, and for a user who does
        // not own it, it offers the claim.
        waitUntil(() -> operate.getVisibility() == View.VISIBLE);
        assertEquals("认领所有权", operate.getText().toString());
        tap(operate);
        ClaimOwnershipAty claim = (ClaimOwnershipAty) follow(product);
        assertTrue(texts(claim.getWindow().getDecorView()).contains("Northwind Runner One\n尺码#EU 42   编号0007/500\n当前所有者\ncollector@example.com"));

        // Without the picture permissions the app asks for them, each once however often it asks.
        tap(claim.findViewById(R.id.uploadIV));
        tap(claim.findViewById(R.id.uploadIV));
        // Two taps without permissions must not list any permission twice, so the size of the set
        // must equal the size of the list.
        List<String> asked = Arrays.asList(shadowOf(claim).getLastRequestedPermission().requestedPermissions);
        assertEquals(new HashSet<>(asked).size(), asked.size());
        // Without permissions no picker dialog opens.
        assertEquals(null, dialog(claim, "selectPic"));
        // This clears the activities started so far, so the checks below see only intents from the
        // camera path.
        shadowOf(claim).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);

        // The camera closed without a photo: nothing to crop.
        tap(claim.findViewById(R.id.uploadIV));
        tap(dialog(claim, "selectPic").getDialog().findViewById(R.id.cameraBtn));
        ShadowActivity.IntentForResult shot = shadowOf(claim).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", shot.intent.getAction());
        shadowOf(claim).receiveResult(shot.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture leaves no photo, so no crop intent is started.
        assertEquals(null, shadowOf(claim).getNextStartedActivityForResult());

        // Claiming without a receipt picture goes no further than a prompt.
        tap(claim.findViewById(R.id.claimBtn));
        // Without a receipt, the claim stops at the prompt and opens no password dialog.
        assertEquals("请上传购买凭证", ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialog(claim, "paymentFrm"));

        // A receipt cleared again counts as none.
        uploadReceipt(claim);
        // Clearing the uploaded receipt makes the next claim behave as if there were none.
        tap(claim.findViewById(R.id.clearIV));
        tap(claim.findViewById(R.id.claimBtn));
        assertEquals("请上传购买凭证", ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialog(claim, "paymentFrm"));
        uploadReceipt(claim);

        // A wrong payment password is refused; the right one sends the claim.
        pay(claim, "000000");
        // The wrong password is refused with a toast, and the claim is retried with the right one.
        waitUntil(() -> "Wrong payment password".equals(ShadowToast.getTextOfLatestToast()));
        pay(claim, "135790");
        waitUntil(() -> dialog(claim, "msgBottomFrm") != null);
        DialogFragment done = dialog(claim, "msgBottomFrm");
        assertTrue(texts(done.getDialog().getWindow().getDecorView()).contains("认领申请已提交，请等待当前所有者确认"));
        tap(done.getDialog().findViewById(R.id.okBtn));
        // Confirming the bottom dialog finishes the claim screen with RESULT_OK.
        assertTrue(claim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());
    }
}
