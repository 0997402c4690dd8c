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

    static boolean exists(Store st, String url) throws Exception {
        String prefix = st.base + "/files/";
        if (!url.startsWith(prefix)) return false;
        String name = url.substring(prefix.length()).split("\\?")[0];
        return st.uploads.containsKey(name) || !name.contains("..") && Store.bytes("files/" + name) != null;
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
        } else if (name.startsWith("worksAdvanceCo")) {
            boolean pack = name.startsWith("worksAdvanceCollection");
            body = "<p>" + (pack ? "合集" : "内容") + " " + c.lng("id") + "</p><button id=b>花钻解锁</button><p id=r></p>"
                    + "<script>b.onclick=()=>fetch('/h5/order/unlock',{method:'POST',body:new URLSearchParams({id:'" + c.lng("id")
                    + "',package:'" + pack + "'})}).then(r=>r.json()).then(j=>r.textContent=j.success?'已解锁':j.msg)</script>";
        } else if (name.equals("messagePage") && c.me() != null) {
            StringBuilder list = new StringBuilder("<ul>");
            for (var m : st.messages) {
                if (Store.L(m, "toUserId") != c.meId()) continue;
                var from = st.users.get(Store.L(m, "fromUserId"));
                list.append("<li>").append(Store.S(m, "at")).append(' ').append(escape(Store.S(from, "name"))).append(' ')
                        .append(Store.S(m, "type")).append(' ').append(Store.L(m, "objectId")).append("</li>");
                m.addProperty("read", true);
            }
            body = list.append("</ul>").toString();
        } else if (name.equals("modelTutorial")) {
            body = "<h1>AI教程</h1><p>" + escape(Store.S(st.seed.getAsJsonObject("modelConfig"), "_tutorial")) + "</p>";
        } else {
            body = "<p>" + escape(name) + "</p><p>" + escape(c.params.toString()) + "</p><p>(stand-in page: nothing to buy or sign here)</p>";
        }
        return StubServer.text("text/html; charset=utf-8", "<!doctype html><meta charset=utf-8><title>" + escape(name) + "</title>" + body);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
