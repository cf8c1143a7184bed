package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.v;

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
public class OrderViewModel extends v {
    private final app.viewmodel.OrderViewModel repository =
            new app.viewmodel.OrderViewModel();

    public void createOrder(String payType, String insuredId) {
        repository.createOrder(payType, insuredId);
    }

    public LiveData<Resource<ConfirmOrderInfo>> getConfirmOrderInfo() {
        return repository.getConfirmOrderInfo();
    }

    /**
     * Returns the cancel result only and starts no request.
     */
    public LiveData<Resource<Object>> cancelOrder() {
        return repository.getCancelResult();
    }

    /**
     * The map is passed on as the request body, unchanged.
     */
    public void confirmOrder(HashMap<String, String> requestBody) {
        repository.confirmOrder(requestBody);
    }

    public LiveData<Resource<OrderDetail>> getOrderDetail() {
        return repository.getOrderDetail();
    }

    /**
     * status, page and limit are forwarded unchanged, with no bounds check.
     */
    public void loadOrderList(String status, int page, int limit) {
        repository.loadOrderList(status, page, limit);
    }

    public LiveData<Resource<BaseRespList<OrderDetail>>> getOrderListResult() {
        return repository.getOrderList();
    }

    /**
     * Triggers loadOrderSummary; getOrderTotal exposes the summary LiveData.
     */
    public void clearOrderCache() {
        repository.loadOrderSummary();
    }

    public LiveData<Resource<OrderTotal>> getOrderTotal() {
        return repository.getOrderSummary();
    }

    public LiveData<Resource<PayInfoResult>> getPayInfo() {
        return repository.getPayInfo();
    }

    /**
     * Passes orderNo, payChannelType and ip to previewOrderPrice.
     */
    public void modifyOrder(String orderNo, String payChannelType, String ip) {
        repository.previewOrderPrice(orderNo, payChannelType, ip);
    }

    /**
     * Passes its five strings to repository.cancelOrder in this order.
     */
    public void submitOrderDetail(String freeOrPayId, String address, String rid,
                                  String usdPrice, String usdtPrice) {
        repository.cancelOrder(freeOrPayId, address, rid, usdPrice, usdtPrice);
    }

    /**
     * Passes orderId, storesId and couponId to confirmPayment.
     */
    public void applyCoupon(String orderId, String storesId, String couponId) {
        repository.confirmPayment(orderId, storesId, couponId);
    }

    /**
     * Passes orderId, channelId, price and phone to postOrderInfo.
     */
    public void confirmPayment(String orderId, String channelId, String price, String phone) {
        repository.postOrderInfo(orderId, channelId, price, phone);
    }

    public void refundOrder(String orderId, String freeOrPayId, String address, String uid) {
        repository.refund(orderId, freeOrPayId, address, uid);
    }
}
