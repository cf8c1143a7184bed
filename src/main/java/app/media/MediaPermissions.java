/*
 * Chooses the runtime permissions to request for reading media of a given type. On Android 13 and
 * later, the list names the media-specific read permission. It adds READ_EXTERNAL_STORAGE only
 * when the app targets an SDK below 33, and it always ends with CAMERA. On older devices, it
 * returns the read and write external storage permissions plus CAMERA, whatever the type.
 */
package app.media;

import android.Manifest;
import android.content.Context;

public abstract class MediaPermissions {

    /**
     * Each call builds a new array, so a caller may change the returned array without affecting
     * later calls.
     */
    public static String[] getPermissions(Context context, int media_type) {
        if (ApiLevel.isAndroid13OrLater()) {
            // The app's target SDK, not the device level, decides whether the legacy storage
            // permission is added. For example, an image request from an app targeting 32 on an
            // API 33 device yields READ_MEDIA_IMAGES, READ_EXTERNAL_STORAGE and CAMERA.
            int target_sdk_version = context.getApplicationInfo().targetSdkVersion;
            if (media_type == MediaTypes.image()) {
                return target_sdk_version >= 33 ?
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.CAMERA} :
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA};
            } else if (media_type == MediaTypes.video()) {
                return target_sdk_version >= 33 ?
                        new String[]{
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.CAMERA} :
                        new String[]{
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA};
            } else if (media_type == MediaTypes.audio()) {
                return target_sdk_version >= 33 ?
                        new String[]{
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.CAMERA} :
                        new String[]{
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA};
            } else {
                // Any type other than image, video or audio falls through to here and asks for
                // both image and video access.
                return target_sdk_version >= 33 ?
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.CAMERA} :
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA};
            }
        } else {
            // media_type is not consulted on this path, so every type gets the same three
            // permissions.
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
    }

}
