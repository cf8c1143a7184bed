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

/**
 * Calls return nothing; results are read through the LiveData getters.
 */
public class OrderViewModel extends ViewModel {
    private final app.viewmodel.OrderViewModel repository =
            new app.viewmodel.OrderViewModel();

    public void createOrder(String payType, String insuredId) {
        repository.requestConfirmOrder(payType, insuredId);
    }

    public LiveData<Resource<ConfirmOrderInfo>> getConfirmOrderInfo() {
        return repository.getConfirmOrderInfo();
    }

    /**
     * Returns the pay result only and starts no request.
     */
    public LiveData<Resource<Object>> cancelOrder() {
        return repository.getPayResult();
    }

    /**
     * The map is passed on as the request body, unchanged.
     */
    public void confirmOrder(HashMap<String, String> requestBody) {
        repository.requestOrderDetail(requestBody);
    }

    public LiveData<Resource<OrderDetail>> getOrderDetail() {
        return repository.getOrderDetail();
    }

    /**
     * status, page and limit are forwarded unchanged, with no bounds check.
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
    public void clearOrderCache() {
        repository.requestOrderTotal();
    }

    public LiveData<Resource<OrderTotal>> getOrderTotal() {
        return repository.getOrderTotal();
    }

    public LiveData<Resource<PayInfoResult>> getPayInfo() {
        return repository.getPayInfo();
    }

    /**
     * Passes orderNo, payChannelType and ip to submitPayResult.
     */
    public void modifyOrder(String orderNo, String payChannelType, String ip) {
        repository.submitPayResult(orderNo, payChannelType, ip);
    }

    /**
     * Passes its five strings to repository.submitPaypalResult in this order.
     */
    public void submitOrderDetail(String freeOrPayId, String address, String rid,
                                  String usdPrice, String usdtPrice) {
        repository.submitPaypalResult(freeOrPayId, address, rid, usdPrice, usdtPrice);
    }

    /**
     * Passes orderId, storesId and couponId to submitPayment.
     */
    public void applyCoupon(String orderId, String storesId, String couponId) {
        repository.submitPayment(orderId, storesId, couponId);
    }

    /**
     * Passes orderId, channelId, price and phone to submitPaymentWithField.
     */
    public void confirmPayment(String orderId, String channelId, String price, String phone) {
        repository.submitPaymentWithField(orderId, channelId, price, phone);
    }

    public void refundOrder(String orderId, String freeOrPayId, String address, String uid) {
        repository.submitPaymentWithAddress(orderId, freeOrPayId, address, uid);
    }
}
