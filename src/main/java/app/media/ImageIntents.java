/*
 * Starts the system camera or gallery for a result and keeps the camera's output location in
 * static state. captureImage creates a JPEG file in the pictures directory and wraps it in a
 * content URI on API 23 and later, granting camera apps access, or a file URI below that. It then
 * launches the camera, and the caller reads getCaptureUri when the result arrives. pickImage
 * launches a gallery pick and stores nothing.
 */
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

public abstract class ImageIntents {

    /**
     * Both fields hold the last capture started and are shared by every caller, so a later
     * captureImage overwrites them.
     */
    private static File captureFile;

    private static Uri captureUri;

    @SuppressLint({"QueryPermissionsNeeded","ObsoleteSdkInt"})
    public static void captureImage(Activity activity) {
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");

        // If no app handles the camera intent, nothing is launched and the previous captureUri
        // stays in place.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            // The millisecond timestamp gives each capture its own file name.
            String imageFileName = "LEPOP_" + System.currentTimeMillis() + ".jpg";

            captureFile = new File(StoragePaths.getPicturesDir(activity), imageFileName);

            if (Build.VERSION.SDK_INT >= 23) {
                // The authority must match a FileProvider declared for this package, and the file
                // must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                captureUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Each activity that can take the intent gets read and write access to the URI, so
                // the camera app can write the image into the file.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, captureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } else {
                captureUri = Uri.fromFile(captureFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);

            // request code 18: camera capture
            activity.startActivityForResult(cameraIntent, 18);
        }
    }

    /**
     * Returns null until a capture has been launched.
     */
    public static Uri getCaptureUri() {
        return captureUri;
    }

    @SuppressLint("IntentReset")
    public static void pickImage(Activity activity) {
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        galleryIntent.setType("image/*");
        // request code 17: gallery pick
        activity.startActivityForResult(galleryIntent, 17);
    }
}
