package com.pellerex.ai.stubserver;

import com.pellerex.ai.stubserver.StubServer.Call;
import com.pellerex.ai.stubserver.StubServer.Raw;

/**
 * The stand-in backend's files and web pages: the placeholder images and the uploads under /files/,
 * and a plain page for each web page of the config (the create and edit folder pages post their form).
 */
final class Pages {
    private Pages() {
    }

    static Raw file(Store st, Call c) throws Exception {
        String name = c.path().substring("/files/".length());
        byte[] body = st.uploads.containsKey(name) ? st.uploads.get(name) : name.contains("..") ? null : Store.bytes("files/" + name);
        if (body == null) return new Raw(404, "text/plain", "no such file".getBytes());
        return new Raw(200, name.endsWith(".png") ? "image/png" : "application/octet-stream", body);
    }

    static Raw page(Store st, Call c) {
        String name = c.path().substring(c.path().indexOf('/', 1) + 1);
        String body;
        if (name.equals("createFavorite") || name.equals("editFavorite")) {
            body = "<form id=f><input name=name placeholder=名称><input name=description placeholder=简介>"
                    + "<label><input type=checkbox name=privacy value=true>私密</label>"
                    + "<input type=hidden name=id value='" + c.lng("id") + "'><button>保存</button></form><p id=r></p>"
                    + "<script>f.onsubmit=e=>{e.preventDefault();fetch('/app/collect/create_update_favorite',{method:'POST',"
                    + "body:new URLSearchParams(new FormData(f))}).then(r=>r.json()).then(j=>r.textContent=j.success?'已保存':j.msg)}</script>";
        } else {
            body = "<p>" + escape(name) + "</p><p>" + escape(c.params.toString()) + "</p><p>(stand-in page: nothing to buy or sign here)</p>";
        }
        return StubServer.text("text/html; charset=utf-8", "<!doctype html><meta charset=utf-8><title>" + escape(name) + "</title>" + body);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
