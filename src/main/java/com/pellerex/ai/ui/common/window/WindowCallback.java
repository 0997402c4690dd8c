/*
 * Adapts a JSON API response for SelectReminderUserWindow: messages and errors go to
 * ResponseDispatcher with this callback as the receiver. A successful JSON body is passed,
 * together with the window and its binding, to the static SelectReminderUserWindow.handleUsers.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.databinding.WindowSelectReminderUserBinding;

import org.json.JSONObject;

public final class WindowCallback implements ResponseListener<JSONObject> {
    public final SelectReminderUserWindow window;
    public final WindowSelectReminderUserBinding binding;

    /**
     * Window and binding are kept only to hand them to handleUsers on success.
     */
    public WindowCallback(SelectReminderUserWindow window, WindowSelectReminderUserBinding binding) {
        this.window = window;
        this.binding = binding;
    }

    @Override
    public void onMessage(String code) {
        ResponseDispatcher.dispatchMessage(WindowCallback.this,code);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(WindowCallback.this,e);
    }

    @Override
    public final void onSuccess(JSONObject json) {
        SelectReminderUserWindow.handleUsers(window,binding,json);
    }
}
