/*
 * Drives the order and payment flow: confirming an order, paying it, reporting the outcome of a
 * payment, and loading order lists, details and totals. Each request method turns its arguments
 * into a JSON body, calls the inherited api, and attaches the returned LiveData to one of six
 * mediators through a post method. Every post method maps code "000000" to success, a null reply
 * to a failure with LanguageUtils.getErrorMessage(), and other codes to a failure with the
 * server's message. The three payment submitters all feed payInfo, and the two result reporters
 * both feed payResult. An observer of either mediator therefore sees replies from whichever of
 * those calls ran.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.ConfirmOrderInfo;
import com.dranono.mars.entity.OrderDetail;
import com.dranono.mars.entity.OrderTotal;
import com.dranono.mars.entity.PayInfoResult;
import com.google.gson.JsonObject;

import app.media.LanguageUtils;
import app.network.Resource;

import java.util.HashMap;

public class OrderViewModel extends BaseViewModel {

    private final MediatorLiveData<Resource<ConfirmOrderInfo>> confirmOrderInfo = new MediatorLiveData<>();
    /**
     * Shared by submitPayment, submitPaymentWithField and submitPaymentWithAddress; the Resource
     * does not record which of them produced a value.
     */
    private final MediatorLiveData<Resource<PayInfoResult>> payInfo = new MediatorLiveData<>();
    /**
     * Shared by submitPayResult and submitPaypalResult, so one observer covers both kinds of
     * payment report.
     */
    private final MediatorLiveData<Resource<Object>> payResult = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<OrderTotal>> orderTotal = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<BaseRespList<OrderDetail>>> orderList = new MediatorLiveData<>();
    private final MediatorLiveData<Resource<OrderDetail>> orderDetail = new MediatorLiveData<>();

    /**
     * postPayInfo, postPayOrder and postPayOrderWithPwd write payInfo with the same mapping; each
     * one is wired to a different payment submitter.
     */
    private void postPayInfo(BaseResp<PayInfoResult> resp) {
        if (resp == null) {
            payInfo.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payInfo.setValue(Resource.success(resp.getData()));
            } else {
                payInfo.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postConfirmOrderInfo(BaseResp<ConfirmOrderInfo> resp) {
        if (resp == null) {
            confirmOrderInfo.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                confirmOrderInfo.setValue(Resource.success(resp.getData()));
            } else {
                confirmOrderInfo.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postOrderDetail(BaseResp<OrderDetail> resp) {
        if (resp == null) {
            orderDetail.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                orderDetail.setValue(Resource.success(resp.getData()));
            } else {
                orderDetail.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postOrderList(BaseResp<BaseRespList<OrderDetail>> resp) {
        if (resp == null) {
            orderList.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                orderList.setValue(Resource.success(resp.getData()));
            } else {
                orderList.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postOrderTotal(BaseResp<OrderTotal> resp) {
        if (resp == null) {
            orderTotal.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                orderTotal.setValue(Resource.success(resp.getData()));
            } else {
                orderTotal.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    /**
     * postPaypalResult and postPayResult write payResult the same way; which one runs depends only
     * on the reporter that made the request.
     */
    private void postPaypalResult(BaseResp<Object> resp) {
        if (resp == null) {
            payResult.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payResult.setValue(Resource.success(resp.getData()));
            } else {
                payResult.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postPayResult(BaseResp<Object> resp) {
        if (resp == null) {
            payResult.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payResult.setValue(Resource.success(resp.getData()));
            } else {
                payResult.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postPayOrder(BaseResp<PayInfoResult> resp) {
        if (resp == null) {
            payInfo.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payInfo.setValue(Resource.success(resp.getData()));
            } else {
                payInfo.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    private void postPayOrderWithPwd(BaseResp<PayInfoResult> resp) {
        if (resp == null) {
            payInfo.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
        } else {
            if ("000000".equals(resp.getCode())) {
                payInfo.setValue(Resource.success(resp.getData()));
            } else {
                payInfo.setValue(Resource.failed(resp.getMessage()));
            }
        }
    }

    /**
     * Reports a payment outcome for a flow number. payResultDesc is added only when payResult is
     * exactly "failed", so any other value, such as "success", sends just the two fixed fields.
     */
    public void submitPayResult(String orderNumberFlowNo, String payResult, String desc) {
        JsonObject json = new JsonObject();
        json.addProperty("orderNumberFlowNo", orderNumberFlowNo);
        json.addProperty("payResult", payResult);
        if ("failed".equals(payResult)) {
            json.addProperty("payResultDesc", desc);
        }

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<Object>> submitPayResultLive = api.submitPayResult(body);
        this.payResult.addSource(submitPayResultLive, this::postPayResult);
    }

    /**
     * Also sends payType, and uses the opposite test from submitPayResult. Only "success" adds
     * paypalOrderNumber, and every other payResult value adds payResultDesc instead. Example:
     * payResult "cancel" sends orderNumberFlowNo, payResult "cancel", payType and payResultDesc.
     */
    public void submitPaypalResult(String orderNumberFlowNo, String paypalOrderNum, String payResult, String payType, String desc) {
        JsonObject json = new JsonObject();
        json.addProperty("orderNumberFlowNo", orderNumberFlowNo);
        json.addProperty("payResult", payResult);
        json.addProperty("payType", payType);
        if ("success".equals(payResult)) {
            json.addProperty("paypalOrderNumber", paypalOrderNum);
        } else {
            json.addProperty("payResultDesc", desc);
        }

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        // Posts to the same api.submitPayResult endpoint as submitPayResult; only the body
        // differs.
        LiveData<BaseResp<Object>> submitPaypalResultLive = api.submitPayResult(body);
        this.payResult.addSource(submitPaypalResultLive, this::postPaypalResult);
    }

    /**
     * 下单支付
     * @param orderNumber 订单号
     * @param payType 支付类型
     * @param tranPwd 密码
     */
    public void submitPayment(String orderNumber, String payType, String tranPwd) {
        JsonObject json = new JsonObject();
        json.addProperty("orderNumber", orderNumber);
        json.addProperty("payType", payType);
        // tranPwd is left out only when it equals "", so a non-empty password adds the field and
        // the body then has three keys.
        if (!"".equals(tranPwd)) {
            json.addProperty("tranPwd", tranPwd);
        }

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<PayInfoResult>> payOrderLive = api.payOrder(body);
        payInfo.addSource(payOrderLive, this::postPayOrder);
    }

    /**
     * 下单支付
     */
    public void submitPaymentWithField(String field, String orderNumber, String payType, String tranPwd) {
        // Same as submitPayment except that the caller picks the key for orderNumber; field "k"
        // yields {"k": orderNumber, "payType": ...}. The reply reaches payInfo through
        // postPayOrderWithPwd.
        JsonObject json = new JsonObject();
        json.addProperty(field, orderNumber);
        json.addProperty("payType", payType);
        if (!"".equals(tranPwd)) {
            json.addProperty("tranPwd", tranPwd);
        }

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<PayInfoResult>> payOrderLive = api.payOrder(body);
        payInfo.addSource(payOrderLive, this::postPayOrderWithPwd);
    }

    /**
     * 下单支付
     */
    public void submitPaymentWithAddress(String orderNumber, String payType, String tranPwd, String addressId) {
        JsonObject json = new JsonObject();
        json.addProperty("orderNumber", orderNumber);
        json.addProperty("payType", payType);
        // Both optional fields use TextUtils.isEmpty, so a null or "" value leaves that key out.
        // With both set, the body has four keys: orderNumber, payType, userAddressRecId and
        // tranPwd.
        if (!TextUtils.isEmpty(addressId)) {
            json.addProperty("userAddressRecId", addressId);
        }
        if (!TextUtils.isEmpty(tranPwd)) {
            json.addProperty("tranPwd", tranPwd);
        }

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<PayInfoResult>> payOrderLive = api.payOrder(body);
        payInfo.addSource(payOrderLive, this::postPayInfo);
    }

    /**
     * Sends a one-field body whose key and value both come from the caller; the reply fills
     * confirmOrderInfo.
     */
    public void requestConfirmOrder(String field, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(field, value);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<ConfirmOrderInfo>> confirmOrderLiveData = api.confirmOrder(body);
        this.confirmOrderInfo.addSource(confirmOrderLiveData, this::postConfirmOrderInfo);
    }

    public LiveData<Resource<ConfirmOrderInfo>> getConfirmOrderInfo() {
        return confirmOrderInfo;
    }

    public LiveData<Resource<Object>> getPayResult() {
        return payResult;
    }

    public void requestOrderDetail(HashMap<String, String> jsonMap) {
        // Copies every map entry as a string property, so the body has exactly the map's keys. An
        // empty map sends {}, and key order follows HashMap iteration, which is unspecified.
        JsonObject json = new JsonObject();
        for (String key : jsonMap.keySet()) {
            json.addProperty(key, jsonMap.get(key));
        }

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<OrderDetail>> orderDetailLiveData = api.orderDetail(body);
        orderDetail.addSource(orderDetailLiveData, this::postOrderDetail);
    }

    public LiveData<Resource<OrderDetail>> getOrderDetail() {
        return orderDetail;
    }

    /**
     * orderStatus is sent under the key "queryType", and page and rows are sent as JSON numbers;
     * ("1", 2, 10) sends {"page":2,"rows":10,"queryType":"1"}.
     */
    public void requestOrderList(String orderStatus, int page, int rows) {
        JsonObject json = new JsonObject();
        json.addProperty("page", page);
        json.addProperty("rows", rows);
        json.addProperty("queryType", orderStatus);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<BaseRespList<OrderDetail>>> orderListLiveData = api.orderList(body);
        orderList.addSource(orderListLiveData, this::postOrderList);
    }

    public LiveData<Resource<BaseRespList<OrderDetail>>> getOrderList() {
        return orderList;
    }

    /**
     * Takes no arguments and always asks for page 1 with 100 rows.
     */
    public void requestOrderTotal() {
        JsonObject json = new JsonObject();
        json.addProperty("page", 1);
        json.addProperty("rows", 100);

        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
        LiveData<BaseResp<OrderTotal>> orderTotalLiveData = api.orderTotal(body);
        orderTotal.addSource(orderTotalLiveData, this::postOrderTotal);
    }

    public LiveData<Resource<OrderTotal>> getOrderTotal() {
        return orderTotal;
    }

    public LiveData<Resource<PayInfoResult>> getPayInfo() {
        return payInfo;
    }
}
