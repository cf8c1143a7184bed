/*
 * Loads one page of the ballot list. loadBallots reads the tester flags from the default MMKV
 * store, builds the page request, and attaches the reply to ballotList, where the handler sets
 * success on code "000000" and failed otherwise.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BallotListEntity;
import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.BaseRespList;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import app.network.Resource;
import app.media.LanguageUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BallotListViewModel extends BaseViewModel {

    private final MediatorLiveData<Resource<BaseRespList<BallotListEntity>>> ballotList = new MediatorLiveData<>();

    public LiveData<Resource<BaseRespList<BallotListEntity>>> getBallotList() { return ballotList; }

    /**
     * page and rows go out as JSON numbers, e.g. loadBallots(1, 20) sends {"page":1,"rows":20},
     * with testerToken placed before them when the flag is set.
     */
    public void loadBallots(int page, int rows) {
        // decodeBool falls back to false, so a store with no IS_TEXT entry sends no token.
        MMKV mmkv = MMKV.defaultMMKV();
        JsonObject reqBody = new JsonObject();
        // In tester mode the stored tester token is sent along
        if(mmkv.decodeBool("IS_TEXT",false)){
            reqBody.addProperty("testerToken", mmkv.decodeString("IS_TEXT_TOKEN"));
        }
        reqBody.addProperty("page", page);
        reqBody.addProperty("rows", rows);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(reqBody.toString(), MEDIA_TYPE);
        LiveData<BaseResp<BaseRespList<BallotListEntity>>> source = api.getBallotList(body);
        // Each page request stays attached, so ballotList shows whichever page's reply arrived
        // most recently.
        ballotList.addSource(source, this::handleListResponse);
    }

    private void handleListResponse(BaseResp<BaseRespList<BallotListEntity>> resp) {
        if (resp == null) {
            ballotList.setValue(Resource.failed(LanguageUtils.getRequestFailedMessage()));
            return;
        }
        if ("000000".equals(resp.getCode())) {
            ballotList.setValue(Resource.success(resp.getData()));
        } else {
            ballotList.setValue(Resource.failed(resp.getMessage()));
        }
    }
}
