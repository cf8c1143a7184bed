/*
 * Single ViewModel for the order flow, backed by one app.viewmodel.OrderViewModel that it creates.
 * Load methods forward confirm-order, order detail, order list and order total requests. Submit
 * methods forward pay results and payments in four shapes. Getters return the repository's
 * LiveData, so each load and its getter share the repository's state for as long as this ViewModel
 * lives.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.dranono.mars.entity.BaseRespList;
import com.dranono.mars.entity.ConfirmOrderInfo;
import com.dranono.mars.entity.OrderDetail;
import com.dranono.mars.entity.OrderTotal;
import com.dranono.mars.entity.PayInfoResult;

import app.network.Resource;

import java.util.HashMap;

public class OrderViewModel extends ViewModel {
    private final app.viewmodel.OrderViewModel repository =
            new app.viewmodel.OrderViewModel();

    public void loadConfirmOrder(String key, String value) {
        // key and value are forwarded as a separate pair, not wrapped in a map the way
        // loadOrderDetail's body is.
        repository.requestConfirmOrder(key, value);
    }

    public LiveData<Resource<ConfirmOrderInfo>> getConfirmOrderInfo() {
        return repository.getConfirmOrderInfo();
    }

    /**
     * Returns the pay result only and starts no request.
     */
    public LiveData<Resource<Object>> getPayResult() {
        return repository.getPayResult();
    }

    /**
     * The caller's HashMap is handed over by reference and is not copied here.
     */
    public void loadOrderDetail(HashMap<String, String> requestBody) {
        repository.requestOrderDetail(requestBody);
    }

    public LiveData<Resource<OrderDetail>> getOrderDetail() {
        return repository.getOrderDetail();
    }

    /**
     * status, page and limit pass through unchanged. This class keeps no page counter, so the
     * caller tracks which page comes next.
     */
    public void loadOrderList(String status, int page, int limit) {
        repository.requestOrderList(status, page, limit);
    }

    public LiveData<Resource<BaseRespList<OrderDetail>>> getOrderListResult() {
        return repository.getOrderList();
    }

    /**
     * Triggers requestOrderTotal; getOrderTotal exposes the summary LiveData.
     */
    public void loadOrderTotal() {
        repository.requestOrderTotal();
    }

    public LiveData<Resource<OrderTotal>> getOrderTotal() {
        return repository.getOrderTotal();
    }

    public LiveData<Resource<PayInfoResult>> getPayInfo() {
        return repository.getPayInfo();
    }

    /**
     * Passes orderNumberFlowNo, payResult and desc to submitPayResult.
     */
    public void submitPayResult(String orderNumberFlowNo, String payResult, String desc) {
        repository.submitPayResult(orderNumberFlowNo, payResult, desc);
    }

    /**
     * Passes its five strings to repository.submitPaypalResult in this order.
     */
    public void submitPaypalResult(String orderNumberFlowNo, String paypalOrderNum, String payResult,
                                   String payType, String desc) {
        repository.submitPaypalResult(orderNumberFlowNo, paypalOrderNum, payResult, payType, desc);
    }

    /**
     * Passes orderNumber, payType and tranPwd to submitPayment.
     */
    public void submitPayment(String orderNumber, String payType, String tranPwd) {
        repository.submitPayment(orderNumber, payType, tranPwd);
    }

    /**
     * Passes field, orderNumber, payType and tranPwd to submitPaymentWithField.
     */
    public void submitPaymentWithField(String field, String orderNumber, String payType, String tranPwd) {
        repository.submitPaymentWithField(field, orderNumber, payType, tranPwd);
    }

    /**
     * The payment submitters differ only in their extra arguments. submitPayment takes
     * orderNumber, payType and tranPwd; the WithField variant puts field first, and this variant
     * appends addressId.
     */
    public void submitPaymentWithAddress(String orderNumber, String payType, String tranPwd, String addressId) {
        repository.submitPaymentWithAddress(orderNumber, payType, tranPwd, addressId);
    }
}
