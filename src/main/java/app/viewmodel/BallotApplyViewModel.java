/*
 * Drives the ballot entry screen: a test-application check, the user's ballot status list,
 * entering a ballot and cancelling an entry. Each load or submit method posts a JSON body through
 * the shared api and attaches the returned LiveData to its own MediatorLiveData, and a private
 * handler converts each reply into a Resource, success only for the code "000000". The four result
 * streams are independent, so their calls may run in any order and the screen observes each
 * through its getter.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.ApplyTestEntity;
import com.dranono.mars.entity.BallotListEntity;
import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.IsBallotEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.network.Resource;
import app.media.LanguageUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BallotApplyViewModel extends BaseViewModel {

    private final MediatorLiveData<Resource<BaseRespList<IsBallotEntity>>> ballotStatus = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<Object>> ballotResult = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<Object>> cancelResult = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<ApplyTestEntity>> applyTestResult = new MediatorLiveData<>();

    public LiveData<Resource<ApplyTestEntity>> getApplyTest() { return applyTestResult; }
    public LiveData<Resource<BaseRespList<IsBallotEntity>>> getBallotStatus() { return ballotStatus; }
    public LiveData<Resource<Object>> getBallotResult() { return ballotResult; }
    public LiveData<Resource<Object>> getCancelResult() { return cancelResult; }

    /**
     * No parameters are needed, so the body is the empty JSON object {}.
     */
    public void loadApplyTest() {
        JsonObject reqBody = new JsonObject();
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<ApplyTestEntity>> source = api.applyTest(body);
        applyTestResult.addSource(source, this::handleApplyTestResponse);
    }

    /**
     * A null reply gets the generic localized failure text, since there is no server message to
     * show.
     */
    private void handleApplyTestResponse(BaseResp<ApplyTestEntity> resp) {
        if (resp == null) {
            applyTestResult.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            applyTestResult.setValue(Resource.success(resp.getData()));
        } else {
            applyTestResult.setValue(Resource.failed(resp.getMessage()));
        }
    }

    /**
     * Also sends {}; the status reply arrives as a BaseRespList of IsBallotEntity wrapped in the
     * usual BaseResp.
     */
    public void loadBallotStatus() {
        JsonObject reqBody = new JsonObject();
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<BaseRespList<IsBallotEntity>>> source = api.getIsBallotList(body);
        ballotStatus.addSource(source, this::handleStatusResponse);
    }

    private void handleStatusResponse(BaseResp<BaseRespList<IsBallotEntity>> resp) {
        if (resp == null) {
            ballotStatus.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            ballotStatus.setValue(Resource.success(resp.getData()));
        } else {
            ballotStatus.setValue(Resource.failed(resp.getMessage()));
        }
    }

    /**
     * data must be the JSON text of one ballot; it is parsed back into BallotListEntity and only
     * its activityNo is forwarded, e.g. {"activityNo":"A1", ...} posts {"activityNo":"A1"}. Gson
     * throws on malformed JSON and returns null for empty text, so empty data ends in a
     * NullPointerException at getActivityNo.
     */
    public void submitBallot(String data) {
        Gson gson = new Gson();
        BallotListEntity ballotEntity = gson.fromJson(data, BallotListEntity.class);
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("activityNo", ballotEntity.getActivityNo());
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<Object>> source = api.submitBallot(body);
        ballotResult.addSource(source, this::handleBallotResponse);
    }

    /**
     * Non-success codes pass the server's message through unchanged.
     */
    private void handleBallotResponse(BaseResp<Object> resp) {
        if (resp == null) {
            ballotResult.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            ballotResult.setValue(Resource.success(resp.getData()));
        } else {
            ballotResult.setValue(Resource.failed(resp.getMessage()));
        }
    }

    /**
     * The id is an int, so it is written as a JSON number: cancelBallot(12) posts {"id":12}.
     */
    public void cancelBallot(int id) {
        JsonObject reqBody = new JsonObject();
        reqBody.addProperty("id", id);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<Object>> source = api.cancelBallot(body);
        cancelResult.addSource(source, this::handleCancelResponse);
    }

    /**
     * A successful cancellation passes on the reply's data as it came.
     */
    private void handleCancelResponse(BaseResp<Object> resp) {
        if (resp == null) {
            cancelResult.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            cancelResult.setValue(Resource.success(resp.getData()));
        } else {
            cancelResult.setValue(Resource.failed(resp.getMessage()));
        }
    }
}
