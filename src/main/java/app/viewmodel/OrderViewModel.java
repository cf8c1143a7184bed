package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.ConfirmOrderInfo;
import com.dranono.mars.entity.OrderDetail;
import com.dranono.mars.entity.OrderTotal;
import com.dranono.mars.entity.PayInfoResult;
import com.google.gson.z;

import app.media.LanguageUtils;
import app.network.Resource;

import java.util.HashMap;

/**
 * Order screens observe one Resource stream per call. Every reply is mapped the same way: code
 * "000000" gives success with the reply data, any other code gives failed with the server message,
 * and a null reply gives failed with the LanguageUtils error text.
 */
public class OrderViewModel extends BaseViewModel {

    private final o<Resource<ConfirmOrderInfo>> confirmOrderInfo = new o<>();
    /**
     * Fed by submitPayment, submitPaymentWithField and submitPaymentWithAddress, so one observer
     * sees replies from all three calls and cannot tell them apart by stream.
     */
    private final o<Resource<PayInfoResult>> payInfo = new o<>();
    /**
     * Fed by both submitPayResult and submitPaypalResult, which call the same endpoint.
     */
    private final o<Resource<Object>> payResult = new o<>();
    private final o<Resource<OrderTotal>> orderTotal = new o<>();
    private final o<Resource<BaseRespList<OrderDetail>>> orderList = new o<>();
    private final o<Resource<OrderDetail>> orderDetail = new o<>();

    private void postPayInfo(BaseResp<PayInfoResult> resp) {
        if (resp == null) {
            payInfo.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payInfo.l(Resource.success(resp.getData()));
            } else {
                payInfo.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postConfirmOrderInfo(BaseResp<ConfirmOrderInfo> resp) {
        if (resp == null) {
            confirmOrderInfo.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                confirmOrderInfo.l(Resource.success(resp.getData()));
            } else {
                confirmOrderInfo.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postOrderDetail(BaseResp<OrderDetail> resp) {
        if (resp == null) {
            orderDetail.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                orderDetail.l(Resource.success(resp.getData()));
            } else {
                orderDetail.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postOrderList(BaseResp<BaseRespList<OrderDetail>> resp) {
        if (resp == null) {
            orderList.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                orderList.l(Resource.success(resp.getData()));
            } else {
                orderList.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postOrderTotal(BaseResp<OrderTotal> resp) {
        if (resp == null) {
            orderTotal.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                orderTotal.l(Resource.success(resp.getData()));
            } else {
                orderTotal.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    /**
     * Same mapping as postPayResult. It is used for the PayPal submission.
     */
    private void postPaypalResult(BaseResp<Object> resp) {
        if (resp == null) {
            payResult.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payResult.l(Resource.success(resp.getData()));
            } else {
                payResult.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postPayResult(BaseResp<Object> resp) {
        if (resp == null) {
            payResult.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payResult.l(Resource.success(resp.getData()));
            } else {
                payResult.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postPayOrder(BaseResp<PayInfoResult> resp) {
        if (resp == null) {
            payInfo.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payInfo.l(Resource.success(resp.getData()));
            } else {
                payInfo.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postPayOrderWithPwd(BaseResp<PayInfoResult> resp) {
        if (resp == null) {
            payInfo.l(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payInfo.l(Resource.success(resp.getData()));
            } else {
                payInfo.l(Resource.failed(resp.getMessage()));
            }
        }
    }

    /**
     * payResultDesc is sent only when payResult is exactly "failed". Any other value, null
     * included, leaves desc out.
     */
    public void submitPayResult(String orderNumberFlowNo, String payResult, String desc) {
        z json = new z();
        json.k("orderNumberFlowNo", orderNumberFlowNo);
        json.k("payResult", payResult);
        if ("failed".equals(payResult)) {
            json.k("payResultDesc", desc);
        }

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<Object>> submitPayResultLive = api.submitPayResult(body);
        this.payResult.m(submitPayResultLive, this::postPayResult);
    }

    /**
     * Exactly "success" sends paypalOrderNumber. Any other value, null included, sends
     * payResultDesc instead, so one of the two is always present. payType is sent on both paths.
     */
    public void submitPaypalResult(String orderNumberFlowNo, String paypalOrderNum, String payResult, String payType, String desc) {
        z json = new z();
        json.k("orderNumberFlowNo", orderNumberFlowNo);
        json.k("payResult", payResult);
        json.k("payType", payType);
        if ("success".equals(payResult)) {
            json.k("paypalOrderNumber", paypalOrderNum);
        } else {
            json.k("payResultDesc", desc);
        }

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        // Same endpoint as submitPayResult. Only the body fields differ.
        LiveData<BaseResp<Object>> submitPaypalResultLive = api.submitPayResult(body);
        this.payResult.m(submitPaypalResultLive, this::postPaypalResult);
    }

    /**
     * 下单支付
     * @param orderNumber 订单号
     * @param payType 支付类型
     * @param tranPwd 密码
     */
    public void submitPayment(String orderNumber, String payType, String tranPwd) {
        z json = new z();
        json.k("orderNumber", orderNumber);
        json.k("payType", payType);
        // A null tranPwd passes this check because only the empty string is excluded.
        // submitPaymentWithAddress uses TextUtils.isEmpty and skips both null and empty.
        if (!"".equals(tranPwd)) {
            json.k("tranPwd", tranPwd);
        }

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<PayInfoResult>> payOrderLive = api.payOrder(body);
        payInfo.m(payOrderLive, this::postPayOrder);
    }

    /**
     * 下单支付
     */
    public void submitPaymentWithField(String field, String orderNumber, String payType, String tranPwd) {
        z json = new z();
        // The caller picks the key that carries orderNumber. Everything else matches
        // submitPayment.
        json.k(field, orderNumber);
        json.k("payType", payType);
        if (!"".equals(tranPwd)) {
            json.k("tranPwd", tranPwd);
        }

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<PayInfoResult>> payOrderLive = api.payOrder(body);
        payInfo.m(payOrderLive, this::postPayOrderWithPwd);
    }

    /**
     * 下单支付
     */
    public void submitPaymentWithAddress(String orderNumber, String payType, String tranPwd, String addressId) {
        z json = new z();
        json.k("orderNumber", orderNumber);
        json.k("payType", payType);
        // Both optional fields are left out when null or empty.
        if (!TextUtils.isEmpty(addressId)) {
            json.k("userAddressRecId", addressId);
        }
        if (!TextUtils.isEmpty(tranPwd)) {
            json.k("tranPwd", tranPwd);
        }

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<PayInfoResult>> payOrderLive = api.payOrder(body);
        payInfo.m(payOrderLive, this::postPayInfo);
    }

    public void requestConfirmOrder(String field, String productQuantity) {
        z json = new z();
        // The body carries only this one caller-named field.
        json.k(field, productQuantity);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<ConfirmOrderInfo>> confirmOrderLiveData = api.confirmOrder(body);
        this.confirmOrderInfo.m(confirmOrderLiveData, this::postConfirmOrderInfo);
    }

    public LiveData<Resource<ConfirmOrderInfo>> getConfirmOrderInfo() {
        return confirmOrderInfo;
    }

    public LiveData<Resource<Object>> getPayResult() {
        return payResult;
    }

    public void requestOrderDetail(HashMap<String, String> jsonMap) {
        z json = new z();
        // Every map entry becomes a field under its own key. HashMap iteration order is
        // unspecified, so field order in the body can vary between calls.
        for (String key : jsonMap.keySet()) {
            json.k(key, jsonMap.get(key));
        }

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<OrderDetail>> orderDetailLiveData = api.orderDetail(body);
        orderDetail.m(orderDetailLiveData, this::postOrderDetail);
    }

    public LiveData<Resource<OrderDetail>> getOrderDetail() {
        return orderDetail;
    }

    public void requestOrderList(String orderStatus, int page, int rows) {
        z json = new z();
        json.j("page", page);
        json.j("rows", rows);
        // orderStatus goes out under the key queryType.
        json.k("queryType", orderStatus);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<BaseRespList<OrderDetail>>> orderListLiveData = api.orderList(body);
        orderList.m(orderListLiveData, this::postOrderList);
    }

    public LiveData<Resource<BaseRespList<OrderDetail>>> getOrderList() {
        return orderList;
    }

    public void requestOrderTotal() {
        z json = new z();
        // The totals query always asks for page 1 with rows 100. Callers cannot page it.
        json.j("page", 1);
        json.j("rows", 100);

        e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
        e.p1 body = e.p1.d(json.toString(), mediaType);
        LiveData<BaseResp<OrderTotal>> orderTotalLiveData = api.orderTotal(body);
        orderTotal.m(orderTotalLiveData, this::postOrderTotal);
    }

    public LiveData<Resource<OrderTotal>> getOrderTotal() {
        return orderTotal;
    }

    public LiveData<Resource<PayInfoResult>> getPayInfo() {
        return payInfo;
    }
}
