/*
 * Declares the backend endpoints as a Retrofit interface. AppBootstrap builds its one
 * implementation on an OkHttp client carrying TokenInterceptor, a Gson converter whose BaseResp is
 * read by BaseRespDeserializer, and LiveDataCallAdapterFactory, then stores it in ServiceLocator.
 * Each method returns a LiveData whose value is the BaseResp parsed from the reply, with the
 * envelope's data typed per call. Calls that page wrap their rows in BaseRespList. Callers take
 * the instance from ServiceLocator, which holds null until AppBootstrap.init has run, so init must
 * come before any call here.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.dranono.mars.entity.Address;
import com.dranono.mars.entity.ApplyTestEntity;
import com.dranono.mars.entity.Balance;
import com.dranono.mars.entity.BallotDetailsEntity;
import com.dranono.mars.entity.BallotListEntity;
import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.ClaimReviewInfo;
import com.dranono.mars.entity.ConfirmOrderInfo;
import com.dranono.mars.entity.IsBallotEntity;
import com.dranono.mars.entity.LauncherEntity;
import com.dranono.mars.entity.LoginInfo;
import com.dranono.mars.entity.NfcKey;
import com.dranono.mars.entity.NfcRealEntity;
import com.dranono.mars.entity.NfcScanResult;
import com.dranono.mars.entity.Notification;
import com.dranono.mars.entity.OrderDetail;
import com.dranono.mars.entity.OrderTotal;
import com.dranono.mars.entity.OwnerIdByAddressInfo;
import com.dranono.mars.entity.PayInfoResult;
import com.dranono.mars.entity.QueryReviewInfo;
import com.dranono.mars.entity.SkcNftProDtl;
import com.dranono.mars.entity.SkcNftProList;
import com.dranono.mars.entity.Upload;
import com.dranono.mars.entity.UserInfo;
import com.dranono.mars.entity.VerifyCode;
import com.dranono.mars.entity.WalletProduct;
import com.dranono.mars.entity.WhiteResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend's calls, relative to the base URL. Each takes a JSON body (upload: a multipart part
 * "file") and answers {"code", "msg", "data"}.
 */
public interface ApiService {

    /**
     * Retrofit resolves each path against base_url, so the paths carry no leading slash; one would
     * drop the base URL's own path and resolve from the host root.
     */
    @POST("user/login")
    LiveData<BaseResp<LoginInfo>> login(@Body RequestBody body);

    /** Code login or sign-up; with a password in the body it sets the payment password. */
    @POST("user/register")
    LiveData<BaseResp<LoginInfo>> register(@Body RequestBody body);

    /**
     * Unlike register, which yields LoginInfo, this call gives data no model type.
     */
    @POST("user/registerWithPassword")
    LiveData<BaseResp<Object>> registerWithPassword(@Body RequestBody body);

    @POST("user/verifyCode")
    LiveData<BaseResp<VerifyCode>> verifyCode(@Body RequestBody body);

    @POST("user/userInfo")
    LiveData<BaseResp<UserInfo>> userInfo(@Body RequestBody body);

    @POST("user/createUser")
    LiveData<BaseResp<Object>> createUser(@Body RequestBody body);

    @Multipart
    @POST("file/upload")
    LiveData<BaseResp<Upload>> upload(@Part MultipartBody.Part file);

    @POST("app/getLauncher")
    LiveData<BaseResp<LauncherEntity>> getLauncher(@Body RequestBody body);

    /**
     * NfcKey carries the pwd, brandUrls and prack that NfcUtils.readTagData checks a chip against,
     * so this reply must arrive before any chip can be checked.
     */
    @POST("nfc/getNfcKey")
    LiveData<BaseResp<NfcKey>> getNfcKey(@Body RequestBody body);

    @POST("nfc/checkWhiteList")
    LiveData<BaseResp<WhiteResult>> checkWhiteList(@Body RequestBody body);

    @POST("nfc/scanNfc")
    LiveData<BaseResp<NfcScanResult>> scanNfc(@Body RequestBody body);

    /**
     * A paged call: the notifications arrive inside BaseRespList, like the other list calls that
     * page.
     */
    @POST("notice/getNotifications")
    LiveData<BaseResp<BaseRespList<Notification>>> getNotifications(@Body RequestBody body);

    @POST("claim/getClaimReviewInfo")
    LiveData<BaseResp<ClaimReviewInfo>> getClaimReviewInfo(@Body RequestBody body);

    @POST("claim/submitClaimResult")
    LiveData<BaseResp<Object>> submitClaimResult(@Body RequestBody body);

    @POST("claim/purchase")
    LiveData<BaseResp<Object>> purchase(@Body RequestBody body);

    @POST("asset/getBalance")
    LiveData<BaseResp<Balance>> getBalance(@Body RequestBody body);

    @POST("ballot/getBallotList")
    LiveData<BaseResp<BaseRespList<BallotListEntity>>> getBallotList(@Body RequestBody body);

    @POST("ballot/getIsBallotList")
    LiveData<BaseResp<BaseRespList<IsBallotEntity>>> getIsBallotList(@Body RequestBody body);

    @POST("ballot/cancelBallot")
    LiveData<BaseResp<Object>> cancelBallot(@Body RequestBody body);

    @POST("ballot/submitBallot")
    LiveData<BaseResp<Object>> submitBallot(@Body RequestBody body);

    @POST("ballot/applyTest")
    LiveData<BaseResp<ApplyTestEntity>> applyTest(@Body RequestBody body);

    @POST("ballot/getBallotDetails")
    LiveData<BaseResp<BallotDetailsEntity>> getBallotDetails(@Body RequestBody body);

    @POST("ballot/submitOrder")
    LiveData<BaseResp<Object>> submitOrder(@Body RequestBody body);

    /**
     * data is a bare List<Address> with no BaseRespList wrapper, unlike the paged lists here, so
     * all addresses come in one reply.
     */
    @POST("address/getAddressList")
    LiveData<BaseResp<List<Address>>> getAddressList(@Body RequestBody body);

    @POST("address/addAddress")
    LiveData<BaseResp<Object>> addAddress(@Body RequestBody body);

    @POST("address/updateAddress")
    LiveData<BaseResp<Object>> updateAddress(@Body RequestBody body);

    @POST("address/deleteAddress")
    LiveData<BaseResp<Object>> deleteAddress(@Body RequestBody body);

    @POST("wallet/ownerIdByAddress")
    LiveData<BaseResp<OwnerIdByAddressInfo>> ownerIdByAddress(@Body RequestBody body);

    @POST("wallet/reviewInfo")
    LiveData<BaseResp<QueryReviewInfo>> reviewInfo(@Body RequestBody body);

    @POST("wallet/submitAddressReview")
    LiveData<BaseResp<Object>> submitAddressReview(@Body RequestBody body);

    @POST("order/cancelOrder")
    LiveData<BaseResp<Object>> cancelOrder(@Body RequestBody body);

    @POST("order/confirmOrder")
    LiveData<BaseResp<ConfirmOrderInfo>> confirmOrder(@Body RequestBody body);

    @POST("order/payOrder")
    LiveData<BaseResp<PayInfoResult>> payOrder(@Body RequestBody body);

    @POST("order/submitPayResult")
    LiveData<BaseResp<Object>> submitPayResult(@Body RequestBody body);

    @POST("order/orderDetail")
    LiveData<BaseResp<OrderDetail>> orderDetail(@Body RequestBody body);

    /**
     * Rows reuse OrderDetail, so each listed order has the same shape as a single orderDetail
     * reply.
     */
    @POST("order/orderList")
    LiveData<BaseResp<BaseRespList<OrderDetail>>> orderList(@Body RequestBody body);

    @POST("order/orderTotal")
    LiveData<BaseResp<OrderTotal>> orderTotal(@Body RequestBody body);

    @POST("wallet/walletProducts")
    LiveData<BaseResp<BaseRespList<WalletProduct>>> walletProducts(@Body RequestBody body);

    @POST("wallet/nfcReal")
    LiveData<BaseResp<NfcRealEntity>> nfcReal(@Body RequestBody body);

    @POST("wallet/nftProductDetail")
    LiveData<BaseResp<SkcNftProDtl>> nftProductDetail(@Body RequestBody body);

    /**
     * Rows arrive wrapped in BaseRespList, whereas NftVerifyViewModel.getCollectionResult holds a
     * bare List<SkcNftProList>.
     */
    @POST("wallet/nftProductList")
    LiveData<BaseResp<BaseRespList<SkcNftProList>>> nftProductList(@Body RequestBody body);
}
