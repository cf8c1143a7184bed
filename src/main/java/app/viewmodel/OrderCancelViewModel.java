/*
 * Cancels an order by its number and publishes the outcome as a Resource on cancelResult.
 * requestCancelOrder posts {"orderNumber": ...} through the inherited api and attaches the reply
 * to postCancelResult. That method gives success on code "000000" and failure otherwise.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.dranono.mars.entity.BaseResp;
import com.google.gson.JsonObject;

import app.media.LanguageUtils;
import app.network.Resource;

public class OrderCancelViewModel extends BaseViewModel {

	private final MediatorLiveData<Resource<Object>> cancelResult;

	public OrderCancelViewModel() {
		cancelResult = new MediatorLiveData<>();
	}

	/**
	 * A null reply fails with LanguageUtils.getErrorMessage(), and any code other than "000000"
	 * fails with the server's message.
	 */
	private void postCancelResult(BaseResp<Object> resp) {
		if (resp == null) {
			cancelResult.setValue(Resource.failed(LanguageUtils.getErrorMessage()));
		} else {
			if ("000000".equals(resp.getCode())) {
				cancelResult.setValue(Resource.success(resp.getData()));
			} else {
				cancelResult.setValue(Resource.failed(resp.getMessage()));
			}
		}
	}

	public LiveData<Resource<Object>> getCancelResult() {
		return cancelResult;
	}

	/**
	 * 取消订单
	 *
	 * @param orderNumber 订单号
	 */
	public void requestCancelOrder(String orderNumber) {
		JsonObject json = new JsonObject();
		json.addProperty("orderNumber", orderNumber);

		okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json; charset=utf-8");
		okhttp3.RequestBody body = okhttp3.RequestBody.create(json.toString(), mediaType);
		LiveData<BaseResp<Object>> cancelOrderLive = api.cancelOrder(body);
		// The reply reaches cancelResult only while it has an active observer, since mediator
		// sources are watched only then.
		cancelResult.addSource(cancelOrderLive, this::postCancelResult);
	}
}
