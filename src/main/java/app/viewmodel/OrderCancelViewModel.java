package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.dranono.mars.entity.BaseResp;
import com.google.gson.z;

import app.media.LanguageUtils;
import app.network.Resource;

public class OrderCancelViewModel extends BaseViewModel {

	private final o<Resource<Object>> cancelResult;

	public OrderCancelViewModel() {
		new o<>();
		new o<>();
		new o<>();
		new o<>();
		cancelResult = new o<>();
	}

	/**
	 * Success posts the reply data. A non-"000000" code posts the server message as failed, and a
	 * null reply posts the LanguageUtils error text.
	 */
	private void postCancelResult(BaseResp<Object> resp) {
		if (resp == null) {
			cancelResult.l(Resource.failed(LanguageUtils.getErrorMessage()));
		} else {
			if ("000000".equals(resp.getCode())) {
				cancelResult.l(Resource.success(resp.getData()));
			} else {
				cancelResult.l(Resource.failed(resp.getMessage()));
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
		// The body holds only orderNumber. The result arrives through getCancelResult.
		z json = new z();
		json.k("orderNumber", orderNumber);

		e.z0 mediaType = e.z0.g("application/json; charset=utf-8");
		e.p1 body = e.p1.d(json.toString(), mediaType);
		LiveData<BaseResp<Object>> cancelOrderLive = api.cancelOrder(body);
		cancelResult.m(cancelOrderLive, this::postCancelResult);
	}
}
