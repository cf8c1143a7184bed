/*
 * handleIntent reads the URL and file name from the intent and queues a task on a single worker
 * thread, so downloads run one at a time in arrival order. Each task streams the HTTP body into a
 * .part file beside the target, then renames it into place, and logs any IO or runtime failure
 * instead of throwing it. release shuts the worker down, and the next handleIntent creates a fresh
 * one. After each task the service stops itself only while a view is still attached.
 */
package app.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.common.base.baseservice.presenter.BasePresenter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the file named by "service.intent.download_url" and saves it under
 * "service.intent.save_name" in the app's downloads folder. The download runs on a worker thread;
 * when it ends the service is stopped.
 */
public class ApkDownloadPresenter extends BasePresenter {

    private static final String TAG = "ApkDownloadPresenter";

    private final Service service;

    private ExecutorService executor;

    public ApkDownloadPresenter(Service service) {
        this.service = service;
    }

    /**
     * Queues the download the intent names.
     */
    public void handleIntent(Intent intent) {
        final String url = intent.getStringExtra("service.intent.download_url");
        final String saveName = intent.getStringExtra("service.intent.save_name");
        // A shut-down executor rejects new tasks, so the worker is recreated after release.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            try {
                File file = download(url, saveName);
                Log.d(TAG, "saved " + file);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "download failed: " + url, e);
            }
            // With no view attached, the service is not stopped from here.
            if (getView() != null) {
                service.stopSelf();
            }
        });
    }

    /**
     * Lets the queued download finish and takes no more work; the next handleIntent starts a new
     * worker.
     */
    public void release() {
        if (executor != null) {
            executor.shutdown();
        }
    }

    private File download(String url, String saveName) throws IOException {
        File dir = service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable; the fallback is a
        // Download folder in internal storage.
        if (dir == null) {
            dir = new File(service.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, saveName);
        // Writing to a separate .part file means the target name appears only once the whole body
        // has been written.
        File part = new File(dir, saveName + ".part");
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        // Because && binds tighter than ||, an existing target that cannot be deleted fails
        // without attempting the rename; otherwise a failed rename is what fails.
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot save " + target);
        }
        return target;
    }
}
