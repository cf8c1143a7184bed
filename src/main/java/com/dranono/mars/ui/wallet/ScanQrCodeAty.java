/*
 * Lets the user read a QR code either live from the camera or from a picked image, and hands the
 * decoded text back to the calling activity. The camera path runs in a lib_zxing CaptureFragment
 * placed in onCreate. The photo path goes through a storage-permission check (request code 2), the
 * system image picker (request code 5), a Uri-to-path lookup and CodeUtils.analyzeBitmap. Both
 * paths end in the same resultCallback, which sets the activity result and finishes.
 */
package com.dranono.mars.ui.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.dranono.mars.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import app.media.ActivityHelper;

public class ScanQrCodeAty extends FragmentActivity {

    /**
     * True when the given runtime permission is currently granted to this activity.
     */
    private boolean hasPermission(String target) {
        return ContextCompat.checkSelfPermission(this, target) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the DATA column of the first row matching the selection. Returns null when the query
     * gives no cursor, no rows or no DATA column. The cursor is closed before returning.
     */
    private String getDataColumn(Uri uri, String selection) {
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Turns the picker's Uri into a file path for analyzeBitmap, returning null when the Uri is
     * missing or of a kind not handled below.
     */
    private String getPathFromIntent(Intent intent) {
        String path = null;
        Uri uri = intent.getData();
        if (uri == null) return null;
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "type:number", for example "image:42", so the
                // part after the colon is the row _ID in the external images table.
                String imgId = docId.split(":")[1];
                path = getDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=" + imgId);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" id holds the path itself. A numeric id is appended to the public
                // downloads Uri, and any other id is looked up through the document Uri.
                if (docId.startsWith("raw:")) return docId.substring(4);
                Uri contentUri = docId.matches("\\d+") ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)) : uri;
                path = getDataColumn(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content Uri is asked for its DATA column directly.
            path = getDataColumn(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path.
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Opens the system picker limited to openable images; the chosen Uri comes back to
     * onActivityResult under request code 5.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 5);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onChoosePhotoClick(View view) {
        // Below Android 6.0 storage permissions are granted at install time, so the picker opens
        // directly. From 6.0 both read and write must be held, otherwise they are requested under
        // code 2 and onRequestPermissionsResult continues the flow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openImagePicker();
            } else {
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            openImagePicker();
        }
    }

    /**
     * Shared by the capture fragment and the photo path. Both outcomes report RESULT_OK, so
     * callers tell them apart by "result_type": 1 with the decoded text in "result_string", or 2
     * with an empty string.
     */
    CodeUtils.AnalyzeCallback resultCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            ScanQrCodeAty.this.setResult(Activity.RESULT_OK, resultIntent);
            ScanQrCodeAty.this.finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            ScanQrCodeAty.this.setResult(Activity.RESULT_OK, resultIntent);
            ScanQrCodeAty.this.finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's request is handled; when no Intent comes back nothing is
        // analyzed and the scanner stays open.
        if (requestCode == 5 && data != null) {
            CodeUtils.analyzeBitmap(getPathFromIntent(data), resultCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.sacn_qr_code_activity);

        AppCompatImageView backImg = findViewById(R.id.backImg);
        backImg.setOnClickListener(this::onBackClick);
        AppCompatImageView choosePhotoIV = findViewById(R.id.choosePhotoIV);
        choosePhotoIV.setOnClickListener(this::onChoosePhotoClick);

        // The fragment gets the scan layout through CodeUtils arguments and is wired to
        // resultCallback before it replaces the container, so live scans report through the same
        // callback as picked images.
        CaptureFragment fragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(fragment, R.layout.scan_qr_code_fragment);
        fragment.setAnalyzeCallback(resultCallback);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_my_container, fragment);
        transaction.commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 2) {
            // Only the first grant result, read storage, decides whether the picker opens. A
            // denial or an empty result, as when the request is interrupted, shows the denied
            // toast instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                Toast.makeText(this, R.string.prompt_external_store_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
