package app.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * Hands a picture to the system's crop screen ("com.android.camera.action.CROP") and reports the
 * cropped file. The crop comes back to the activity under request code 69; the activity passes
 * it on to onActivityResult with its callback.
 */
public class ImageCropper {

    public static final int REQUEST_CROP = 69;

    private static final ImageCropper INSTANCE = new ImageCropper();

    /**
     * The file the current crop writes into; each crop gets a new one.
     */
    private File cropFile;

    public interface CropCallback {
        /** uri is a file Uri of the cropped picture. */
        void onCropSuccess(Uri uri);

        void onCropFailed(Throwable e);
    }

    private ImageCropper() {
    }

    public static ImageCropper getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the crop screen for the picture at uri (a camera capture or a gallery pick). square
     * asks for a 1:1 crop of 600x600 px. With no crop screen on the device nothing is launched.
     */
    @SuppressLint("QueryPermissionsNeeded")
    public void startCrop(Activity activity, Uri uri, boolean square) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(uri, "image/*");
        if (cropIntent.resolveActivity(activity.getPackageManager()) == null) {
            return;
        }
        cropFile = new File(StoragePaths.getPicturesDir(activity), "CROP_" + System.currentTimeMillis() + ".jpg");
        Uri outputUri;
        if (Build.VERSION.SDK_INT >= 24) {
            outputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cropFile);
        } else {
            outputUri = Uri.fromFile(cropFile);
        }
        cropIntent.putExtra("crop", "true");
        if (square) {
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 600);
            cropIntent.putExtra("outputY", 600);
        }
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("outputFormat", "JPEG");
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The crop app reads the picture and writes the result, so every one that matches gets
        // both grants on both URIs.
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            int grant = Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION;
            activity.grantUriPermission(packageName, outputUri, grant);
            activity.grantUriPermission(packageName, uri, grant);
        }
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /**
     * Reports a crop result: success with the cropped file when the crop screen wrote it,
     * failure when it was canceled or wrote nothing. Other request codes are not the cropper's.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, CropCallback callback) {
        if (requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED && cropFile != null && cropFile.length() > 0) {
            callback.onCropSuccess(Uri.fromFile(cropFile));
        } else {
            callback.onCropFailed(new IllegalStateException("image crop canceled or no picture written"));
        }
    }
}
