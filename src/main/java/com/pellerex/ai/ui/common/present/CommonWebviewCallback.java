/*
 * Bridges a string response listener to the webview presenter: messages and errors go to
 * ResponseDispatcher with this callback, and a successful result goes to the presenter.
 */
package com.pellerex.ai.ui.common.present;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Describe： 回调
 */
public final class CommonWebviewCallback implements ResponseListener<String> {

	public final String key;
	public final CommonWebviewPresent presenter;


	public CommonWebviewCallback(String key, CommonWebviewPresent presenter) {
		this.key = key;
		this.presenter = presenter;
	}

	@Override
	public void onMessage(String message) {
		ResponseDispatcher.dispatchMessage(this, message);
	}

	@Override
	public void onError(Exception e) {
		ResponseDispatcher.dispatchError(this, e);
	}

	@Override
	public final void onSuccess(String result) {
		// Passes the key fixed at construction along with the result, so each callback reports
		// under its own key.
		presenter.dispatchPayResult(key, result);
	}
}
