package com.pellerex.ai.ui.common.activity;

import static com.pellerex.ai.ui.common.activity.ScreenDriver.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellerex.ai.api.API;
import com.pellerex.ai.api.bean.WorksBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows (works, texts) and what the stand-in server answers now to one of the app's calls. */
public final class Shown {
    private Shown() {
    }

    /** The ids of the works listed under root: the work lists tag each work's view with its WorksBean (hidden ones aside). */
    public static List<Long> works(View root) {
        List<Long> ids = new ArrayList<>();
        // A hidden subtree adds no ids, so works on a gone or invisible page are never counted.
        if (root.getVisibility() != View.VISIBLE) return ids;
        // A view's own tag is read before its children, giving ids in depth-first view order.
        // Duplicates are kept.
        if (root.getTag() instanceof WorksBean) ids.add(((WorksBean) root.getTag()).getId());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) ids.addAll(works(((ViewGroup) root).getChildAt(i)));
        }
        return ids;
    }

    /** The view a list shows for the work (the one a user taps), or null. */
    public static View work(View root, long id) {
        // Uses the same visibility rule as works(), so a hidden copy of the work is never
        // returned.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getTag() instanceof WorksBean && ((WorksBean) root.getTag()).getId() == id) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = work(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view under root showing exactly the text, or null. */
    public static TextView text(View root, String text) {
        // Unlike works() and work(), this ignores visibility. The match is on the whole text, not
        // a substring. contentEquals compares the characters, so styled text also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The server's answer to the app's call url with the parameters (name, value, ...), as the app's request builder reads it. */
    public static JSONObject ask(String url, Object... params) {
        API.Request request = API.request(url);
        // params are name/value pairs. An odd count throws on the last name, and a name that is
        // not a String fails the cast.
        for (int i = 0; i < params.length; i += 2) request.addParam((String) params[i], params[i + 1]);
        JSONObject[] got = new JSONObject[1];
        // Only success is recorded. If the call fails, got stays null and the wait below fails
        // under the url.
        request.setSuccessCallback((JSONObject data) -> got[0] = data).execute(JSONObject.class);
        waitFor(url, () -> got[0] != null);
        return got[0];
    }

    /** The ids of the items (works, users) in the page the server answers to url. */
    public static List<Long> pageIds(String url, Object... params) {
        List<Long> ids = new ArrayList<>();
        org.json.JSONArray datas = ask(url, params).optJSONArray("datas");
        // A missing "datas" array gives an empty list, and an item without "id" gives 0.
        for (int i = 0; datas != null && i < datas.length(); i++) ids.add(datas.optJSONObject(i).optLong("id"));
        return ids;
    }
}
