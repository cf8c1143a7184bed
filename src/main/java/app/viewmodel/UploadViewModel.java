/*
 * Uploads one file as multipart form data and publishes the reply on uploadResult as a Resource.
 * Code "000000" gives success with the reply's data; any other code, or a null reply, gives
 * failure.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.Upload;

import app.media.LanguageUtils;
import app.network.Resource;

import java.io.File;

public class UploadViewModel extends BaseViewModel {

	private final MediatorLiveData<Resource<Upload>> uploadResult = new MediatorLiveData<>();

	private void postUploadResult(BaseResp<Upload> resp) {
		if (resp == null) {
			uploadResult.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
		} else {
			if ("000000".equals(resp.getCode())) {
				uploadResult.setValue(Resource.success(resp.getData()));
			} else {
				uploadResult.setValue(Resource.failed(resp.getMessage()));
			}
		}
	}

	public LiveData<Resource<Upload>> getUploadResult() {
		return uploadResult;
	}

	public void uploadFile(String filePath) {
		File file = new File(filePath);
		// OkHttp reads the file only when the body is written out, not at this line.
		okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(file, okhttp3.MediaType.parse("multipart/form-data"));
		// The form part is named "file" and carries only the file's base name, so "/a/b/photo.jpg"
		// is sent as "photo.jpg".
		okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestBody);

		LiveData<BaseResp<Upload>> uploadLive = api.upload(part);
		uploadResult.addSource(uploadLive, this::postUploadResult);
	}
}
