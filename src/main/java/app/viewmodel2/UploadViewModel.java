/*
 * Uploads a file by path through an app.viewmodel.UploadViewModel it owns and exposes that
 * repository's upload-result LiveData.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.Upload;

import app.network.Resource;

public class UploadViewModel extends ViewModel {
    private final app.viewmodel.UploadViewModel repository =
            new app.viewmodel.UploadViewModel();

    public LiveData<Resource<Upload>> getUpload() {
        return repository.getUploadResult();
    }

    /**
     * filePath is forwarded unchanged; nothing here checks that the file exists.
     */
    public void uploadFile(String filePath) {
        repository.uploadFile(filePath);
    }
}
