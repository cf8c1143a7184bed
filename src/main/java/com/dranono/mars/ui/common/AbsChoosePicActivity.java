/*
 * A base activity for picking an image from the camera or the gallery, cropping it, and giving
 * subclasses the cropped file's path through onPicChosen. takePhoto and choosePhoto fire the
 * capture or pick intents. onActivityResult sends the gallery result (code 17) and the camera
 * result (code 18) into ImageCropper, and any other code goes to handleImageResult, which reports
 * success or failure. Permission results flow through EasyPermissions, which offers the settings
 * screen when a permission was permanently denied.
 */
package com.dranono.mars.ui.common;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.List;

import app.media.ImageCropper;
import app.media.ImageIntents;
import app.media.MediaPermissions;
import app.permission.api.PermissionManager;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class AbsChoosePicActivity extends AbstractActivity
        implements EasyPermissions.PermissionCallbacks {

    /**
     * Receives the file-system path of the cropped image.
     */
    protected abstract void onPicChosen(String pathOfSelectedPic);

    /**
     * Empty hooks by default, for subclasses to override.
     */
    protected void onPicPermissionGranted() {
    }

    protected void onPicPermissionDenied() {
    }

    protected void onPicCropCanceled() {
    }

    protected void takePhoto() {
        ImageIntents.captureImage(this);
    }

    protected void choosePhoto() {
        ImageIntents.pickImage(this);
    }

    /**
     * Requests any missing permissions, then returns the state at call time. A first call while a
     * permission is missing therefore returns false while the request is pending.
     */
    public boolean hasPicPermissions() {
        String[] perms = MediaPermissions.getPermissions(this, 0);
        if (!PermissionManager.getInstance().hasPermissions(this, perms)) {
            PermissionManager.getInstance().addPermissions(perms).request(this);
        }

        return PermissionManager.getInstance().hasPermissions(this, perms);
    }

    /**
     * The camera and gallery paths start the same crop, with the same flag.
     */
    public void cropCameraPhoto(Uri uri) {
        ImageCropper.getInstance().startCrop(this, uri, true);
    }

    public void cropGalleryPhoto(Uri uri) {
        ImageCropper.getInstance().startCrop(this, uri, true);
    }

    public void handleImageResult(int requestCode, int resultCode, Intent data) {
        ImageCropper.getInstance().onActivityResult(requestCode, resultCode, data, new ImageCropper.CropCallback() {

            @Override
            public void onCropSuccess(Uri uri) {
                // A null URI ends here without calling onPicChosen or onPicCropCanceled.
                if (uri == null) {
                    return;
                }

                // The URI's path becomes a File, and String.valueOf gives back that path string.
                File file = new File(uri.getPath());
                onPicChosen(String.valueOf(file));
            }

            @Override
            public void onCropFailed(Throwable e) {
                // A crop failure is reported to subclasses through the cancel hook.
                onPicCropCanceled();
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user permanently denied any permissions;
        // if so, show a dialog directing them to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only on permanent denial. A plain denial does nothing here.
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setRationale("此功能需要相应权限，否则无法正常使用，是否打开设置");
            builder.setPositiveButton("是");
            builder.setNegativeButton("否");
            builder.build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Gallery result: a missing intent or URI is ignored, and a cancelled result does
            // nothing.
            case 17:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    if (data.getData() == null) {
                        return;
                    }
                    cropGalleryPhoto(data.getData());
                }
                break;
            case 18:
                if (resultCode == RESULT_OK) {
                    // The camera branch takes its URI from ImageIntents rather than from the
                    // returned intent.
                    cropCameraPhoto(ImageIntents.getCaptureUri());
                }
                break;
            default:
                // Any other request code is treated as a possible crop result.
                handleImageResult(requestCode, resultCode, data);
                break;
        }
    }

    // EasyPermissions接口回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so that onPermissionsGranted and
        // onPermissionsDenied get called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
