package app.media;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public abstract class StoragePaths {

    /**
     * The app's own pictures folder, created when missing: on external storage when it is
     * mounted, otherwise under the app's internal files. Both lie under the FileProvider's paths.
     */
    public static File getPicturesDir(Context context) {
        File dir = null;
        if (StorageUtils.isExternalStorageMounted()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
