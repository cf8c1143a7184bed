/*
 * True only when shared external storage is mounted with read and write access.
 */
package app.media;

import android.os.Environment;

public abstract class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
