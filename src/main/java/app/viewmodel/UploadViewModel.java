package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.Upload;

import app.media.LanguageUtils;
import app.network.Resource;

import java.io.File;

public class UploadViewModel extends BaseViewModel {

	private final o<Resource<Upload>> uploadResult = new o<>();

	public UploadViewModel() {
		new o<>();
	}

	private void postUploadResult(BaseResp<Upload> resp) {
		if (resp == null) {
			uploadResult.l(Resource.failed(LanguageUtils.getErrorMessage()));
		} else {
			if ("000000".equals(resp.getCode())) {
				uploadResult.l(Resource.success(resp.getData()));
			} else {
				uploadResult.l(Resource.failed(resp.getMessage()));
			}
		}
	}

	public LiveData<Resource<Upload>> getUploadResult() {
		return uploadResult;
	}

	public void uploadFile(String filePath) {
		File file = new File(filePath);
		e.p1 requestBody = e.p1.c(file, e.z0.g("multipart/form-data"));
		// The form part is named "file" and carries the last path segment as its name, e.g.
		// "/sdcard/a.jpg" gives "a.jpg".
		e.d1.a part = e.d1.a.b("file", file.getName(), requestBody);

		LiveData<BaseResp<Upload>> uploadLive = api.upload(part);
		uploadResult.m(uploadLive, this::postUploadResult);
	}
}
