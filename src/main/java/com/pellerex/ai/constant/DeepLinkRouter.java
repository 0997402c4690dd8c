/*
 * Turns a link string into an in-app screen, a web page, an external app or a toast.
 * openLinkInMode first normalises the string and sends http and https links to CommonWebActivity.
 * Links in the app's own scheme are matched against a fixed sequence of path prefixes, and the
 * query parameters of the first match become Bundle extras for the target screen. Any other scheme
 * is checked with PackageManager through isSchemeAvailable and then handed to openExternalApp. The
 * boolean result tells the caller whether the link was consumed, and several routes read the
 * shared Env.configBean. The other public helpers compare single URLs with known addresses or
 * recognise link kinds for callers.
 */
package com.pellerex.ai.constant;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.pellerex.ai.api.ApiUrls;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.PhotoBean;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.activity.ArticleDetailActivity;
import com.pellerex.ai.ui.common.activity.BigImageActivity;
import com.pellerex.ai.ui.common.activity.CollectActivity;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.CommonWorkActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.MainActivity;
import com.pellerex.ai.ui.common.activity.ModelTrainingActivity;
import com.pellerex.ai.ui.common.activity.NewModelTrainingActivity;
import com.pellerex.ai.ui.common.activity.SearchActivity;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.activity.UserSettingActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.window.ReceiveDiamondDialog;
import com.pellerex.ai.ui.module.mine.ui.activity.MyCollectFolderActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.PainterCreativityActivity;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 跳转链接
 */
public class DeepLinkRouter {

    /**
     * Same as openLinkInMode with isNewTaskMode false, so in-app screens start through the
     * non-new-task navigator calls.
     */
    public static boolean openLink(Context context, String uri) {
        return openLinkInMode(context, uri, false);
    }

    /**
     * Returns false for null or empty input, a string whose parsing throws, a user, painter or
     * works link whose id is blank, "0" or not a number, or a foreign scheme that no installed app
     * resolves; true means an action was taken or the link was deliberately swallowed.
     * isNewTaskMode switches many routes to ActivityNavigator.startActivityNewTask, but routes
     * such as homepage, user/edit_info, dynamic, tag, search, receiveDiamond, the ai routes and
     * webUrl ignore it.
     */
    public static boolean openLinkInMode(Context context, String uri, boolean isNewTaskMode) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        uri = uri.trim();
        //防止链接以//字符开头的情况
        if (uri.startsWith("//")) {
            uri = "http:" + uri;
        }
        Uri parsedUri;
        //不是合法的
        try {
            parsedUri = Uri.parse(uri);
        } catch (Exception e) {
            // Any exception while parsing ends the call with false, so the caller can treat the
            // string as not a link.
            return false;
        }

        // The web test looks at the string, not the parsed scheme, and runs before the app-scheme
        // test, so every http or https link opens CommonWebActivity with the URL under the key
        // "CommonWebActivity_weburl".
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            Bundle bundle = new Bundle();
            bundle.putString(CommonWebActivity.class.getSimpleName() + "_weburl", uri);
            if (isNewTaskMode) {
                ActivityNavigator.startActivityNewTask(context, CommonWebActivity.class, false, bundle);
            } else {
                ActivityNavigator.startActivityWithExtras(context, CommonWebActivity.class, false, bundle);
            }
            return true;
        }
        // App-scheme links are matched by startsWith in the order below and the first match wins,
        // so a new route whose path begins with an earlier prefix would be taken by that earlier
        // branch.
        if (AppConstants.scheme.equals(parsedUri.getScheme())) {
            if (uri.startsWith("mhuashi6://draw/view")) {
                // data holds PhotoBean JSON; when it is missing or empty nothing opens, yet the
                // link still counts as handled.
                String json = parsedUri.getQueryParameter("data");
                if (!StringUtils2.isEmpty(json)) {
                    PhotoBean photoBean = JsonUtils.fromJson(json, PhotoBean.class);
                    openPhotoViewer(photoBean);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://login")) {
                if (isNewTaskMode) {
                    ActivityNavigator.startActivityNewTask(context, LoginActivity.class, false, null);
                } else {
                    ActivityNavigator.startActivity(context, LoginActivity.class, false);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://user/page")) {
                String id = parsedUri.getQueryParameter("id");
                // Blank, "0" and non-numeric ids return false so the caller can handle the link
                // another way; id=42 gives the long extra ID = 42.
                if (StringUtils2.isBlank(id) || "0".equals(id)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                try {
                    bundle.putLong("ID", Long.parseLong(id));
                } catch (NumberFormatException e) {
                    return false;
                }
                if (isNewTaskMode) {
                    ActivityNavigator.startActivityNewTask(context, UserActivity.class, false, bundle);
                } else {
                    ActivityNavigator.startActivityWithExtras(context, UserActivity.class, false, bundle);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://painter/home")) {
                String id = parsedUri.getQueryParameter("id");
                // Same id rules as user/page; the extra IS_PAINTER = true is what tells this route
                // apart when UserActivity opens.
                if (StringUtils2.isBlank(id) || "0".equals(id)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                try {
                    bundle.putLong("ID", Long.parseLong(id));
                } catch (NumberFormatException e) {
                    return false;
                }
                bundle.putBoolean("IS_PAINTER", true);
                if (isNewTaskMode) {
                    ActivityNavigator.startActivityNewTask(context, UserActivity.class, false, bundle);
                } else {
                    ActivityNavigator.startActivityWithExtras(context, UserActivity.class, false, bundle);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://works/detail")) {
                String id = parsedUri.getQueryParameter("id");
                String commentId = parsedUri.getQueryParameter("commentId");
                String jumpAdvance = parsedUri.getQueryParameter("jumpAdvance");
                // Example: works/detail?id=12&commentId=5&jumpAdvance=true gives workId 12,
                // commentId 5 and jumpAdvance true. An id still holding a "{" placeholder, or a
                // commentId that is not a number, returns false.
                if (StringUtils2.isBlank(id) || "0".equals(id)) {
                    return false;
                }
                if (id.contains("{")) {
                    return false;
                }
                Bundle bundle = new Bundle();
                try {
                    bundle.putLong("workId", Long.parseLong(id));
                    if (!StringUtils.isEmpty(commentId)) {
                        bundle.putLong("commentId", Long.parseLong(commentId));
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
                if (!StringUtils.isEmpty(jumpAdvance)) {
                    // Boolean.parseBoolean turns any value other than a case-insensitive "true"
                    // into false.
                    bundle.putBoolean("jumpAdvance", Boolean.parseBoolean(jumpAdvance));
                }
                if (isNewTaskMode) {
                    ActivityNavigator.startActivityNewTask(context, WorkDetailActivity.class, false, bundle);
                } else {
                    ActivityNavigator.startActivityWithExtras(context, WorkDetailActivity.class, false, bundle);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://home/follow")) {
                Bundle bundle = new Bundle();
                // MainActivity reads position and childPos: this route sends 0 and 0, homepage
                // sends 0 and 1, and the dynamic routes send position 2.
                bundle.putInt("position", 0);
                bundle.putInt("childPos", 0);
                if (isNewTaskMode) {
                    ActivityNavigator.startActivityNewTask(context, MainActivity.class, false, bundle);
                } else {
                    ActivityNavigator.startActivityWithExtras(context, MainActivity.class, false, bundle);
                }
                return true;
            }

            if (uri.startsWith("mhuashi6://works/manage")) {
                // Without the shared config, or without an id, the link is consumed and nothing
                // opens.
                if (Env.configBean != null) {
                    String id = parsedUri.getQueryParameter("id");
                    if (StringUtils.isEmpty(id)) {
                        return true;
                    }
                    Bundle bundle = new Bundle();
                    // Every "{id}" in the worksEdit template is replaced with the raw id text, so
                    // a template ending in "/{id}" with id=7 ends in "/7".
                    String url = Env.configBean.getUrl().getWorksEdit().replaceAll("\\{id\\}", id);
                    openWebPage(context, url, bundle, isNewTaskMode);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://painter/apply")) {
                // The URL comes only from the shared config; when it is null nothing opens, yet
                // true is returned.
                ConfigBean configBean = Env.configBean;
                if (configBean != null) {
                    Bundle bundle = new Bundle();
                    String url = configBean.getAct().getPainterSettleStart();
                    openWebPage(context, url, bundle, isNewTaskMode);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://painter/edit_info")) {
                ConfigBean configBean = Env.configBean;
                if (configBean != null) {
                    Bundle bundle = new Bundle();
                    String url = configBean.getUrl().getPainterInfoEdit();
                    openWebPage(context, url, bundle, isNewTaskMode);
                }
                return true;
            }
            //home
            if (uri.startsWith("mhuashi6://homepage")) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putInt("childPos", 1);
                // Unlike the other MainActivity routes, this one passes true as the navigator's
                // boolean flag and always uses the non-new-task call.
                ActivityNavigator.startActivityWithExtras(context, MainActivity.class, true, bundle);
                return true;
            }

            if (uri.startsWith("mhuashi6://user/edit_info")) {
                ActivityNavigator.startActivity(context, UserSettingActivity.class, false);
                return true;
            }

            if (uri.startsWith("mhuashi6://dynamic/main")) {
                String index = parsedUri.getQueryParameter("index");
                // A missing or non-integer index opens nothing but still returns true; index=1
                // gives position 2 and childPos 1.
                if (!StringUtils.isEmpty(index)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 2);
                    try {
                        bundle.putInt("childPos", Integer.parseInt(index));
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    ActivityNavigator.startActivityWithExtras(context, MainActivity.class, false, bundle);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://dynamic/tab")) {
                String index = parsedUri.getQueryParameter("index");
                // index only decides whether the route fires; MainActivity receives the whole link
                // with AppConstants.schemeUrlPrefix's length cut from the front, query included.
                if (!StringUtils.isEmpty(index)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 2);
                    bundle.putString("path", uri.substring(AppConstants.schemeUrlPrefix.length()));
                    ActivityNavigator.startActivityWithExtras(context, MainActivity.class, false, bundle);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://tag/page")) {
                String id = parsedUri.getQueryParameter("id");
                String title = parsedUri.getQueryParameter("title");
                // title may be null. Both this route and search start through the blankj
                // ActivityUtils call, which takes neither context nor isNewTaskMode.
                if (!StringUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("url", ApiRequest.workTags);
                    try {
                        bundle.putLong("tagId", Long.parseLong(id));
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, CommonWorkActivity.class);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://search")) {
                String word = parsedUri.getQueryParameter("word");
                String type = parsedUri.getQueryParameter("type");
                if (!StringUtils.isEmpty(word)) {
                    Bundle bundle = new Bundle();
                    try {
                        // getQueryParameter has already decoded the value once, so this second
                        // decode turns word=a%2520b into "a b" and any "+" left after the first
                        // decoding into a space. If decoding throws, SearchActivity still opens
                        // without a word extra.
                        bundle.putString("word", URLDecoder.decode(word, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils.isEmpty(type)) {
                        bundle.putString("type", type);
                    }
                    com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, SearchActivity.class);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://article/detail")) {
                String id = parsedUri.getQueryParameter("id");
                // jumpCommentSection is stored before id is parsed; a non-numeric id opens nothing
                // and still returns true.
                if (!StringUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    String jumpCommentSection = parsedUri.getQueryParameter("jumpCommentSection");
                    if (!StringUtils.isEmpty(jumpCommentSection)) {
                        bundle.putBoolean("jumpCommentSection", Boolean.parseBoolean(jumpCommentSection));
                    }
                    try {
                        bundle.putLong("id", Long.parseLong(id));
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    // Whether the top activity tracked by ActivityStackManager is already an
                    // ArticleDetailActivity is passed as the navigator's boolean flag.
                    boolean isAlive = ActivityStackManager.getInstance().currentActivity() instanceof ArticleDetailActivity;
                    if (isNewTaskMode) {
                        ActivityNavigator.startActivityNewTask(context, ArticleDetailActivity.class, isAlive, bundle);
                    } else {
                        ActivityNavigator.startActivityWithExtras(context, ArticleDetailActivity.class, isAlive, bundle);
                    }

                }
                return true;
            }
            if (uri.startsWith("mhuashi6://favorite/page")) {
                String id = parsedUri.getQueryParameter("id");
                String commentId = parsedUri.getQueryParameter("commentId");
                // id becomes folderId; a non-numeric id or commentId opens nothing and still
                // returns true.
                if (!StringUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putLong("folderId", Long.parseLong(id));
                        if (!StringUtils.isEmpty(commentId)) {
                            bundle.putLong("commentId", Long.parseLong(commentId));
                        }
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    if (isNewTaskMode) {
                        ActivityNavigator.startActivityNewTask(context, CollectActivity.class, false, bundle);
                    } else {
                        ActivityNavigator.startActivityWithExtras(context, CollectActivity.class, false, bundle);
                    }
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://user/favorite")) {
                if (isNewTaskMode) {
                    ActivityNavigator.startActivityNewTask(context, MyCollectFolderActivity.class, false, null);
                } else {
                    ActivityNavigator.startActivity(context, MyCollectFolderActivity.class, false);
                }
                return true;
            }

            if (uri.startsWith("mhuashi6://user/creativity")) {
                String tab = parsedUri.getQueryParameter("tab");
                Bundle bundle = new Bundle();
                // tab is optional: without it an empty bundle is sent, while a non-integer tab
                // opens nothing.
                if (StringUtils2.isNotEmpty(tab)) {
                    try {
                        bundle.putInt("tab", Integer.parseInt(tab));
                    } catch (NumberFormatException e) {
                        return true;
                    }
                }
                if (isNewTaskMode) {
                    ActivityNavigator.startActivityNewTask(context, PainterCreativityActivity.class, false, bundle);
                } else {
                    ActivityNavigator.startActivityWithExtras(context, PainterCreativityActivity.class, false, bundle);
                }
                return true;
            }
            if (uri.startsWith("mhuashi6://receiveDiamond")) {
                String url = parsedUri.getQueryParameter("url");
                // The url parameter wins, and the config's user-member URL is used only when it is
                // empty; with neither, the dialog is built with whatever url remains.
                if (StringUtils2.isEmpty(url)) {
                    ConfigBean configBean = Env.configBean;
                    if (configBean != null) {
                        url = configBean.getUrl().getUserMember();
                    }
                }
                ReceiveDiamondDialog dialog = new ReceiveDiamondDialog(context, url);
                dialog.show();
                return true;
            }
            if (uri.startsWith("mhuashi6://ai/modelTraining")) {

                // Both ai routes start through the activity's Companion.start with only the
                // context, so isNewTaskMode has no effect on them.
                NewModelTrainingActivity.Companion.start(context);
                return true;
            }
            if (uri.startsWith("mhuashi6://ai/customModel")) {
                ModelTrainingActivity.Companion.start(context);
                return true;
            }

            if (uri.contains("webUrl=")) {
                try {
                    uri = URLDecoder.decode(uri, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String[] temp = uri.split("webUrl=");
                // String.split drops trailing empty strings, so a link ending in "webUrl=" yields
                // one element and shows the toast instead.
                if (temp.length >= 2) {
                    String url = temp[1];
                    Bundle bundle = new Bundle();
                    bundle.putString(CommonWebActivity.class.getSimpleName() + "_weburl", url);
                    ActivityNavigator.startActivityWithExtras(context, CommonWebActivity.class, false, bundle);
                } else {
                    ToastUtils.showShort("当前版本不支持该操作，请下载最新版本");
                }
                return true;
            }
            // A remaining link containing the scheme prefix shows the unsupported-version toast
            // and counts as handled; anything else reaches the final false.
            if (uri.contains("mhuashi6://")) {
                ToastUtils.showShort("当前版本不支持该操作，请下载最新版本");
                return true;
            }
        } else {
            // A foreign scheme opens only when some installed app resolves it; otherwise the
            // method falls through to false.
            if (isSchemeAvailable(context, parsedUri.getScheme())) {
                openExternalApp(context, uri);
                return true;
            }
        }
        return false;
    }

    private static boolean isSchemeAvailable(Context context, String scheme) {
        {
            if (isShareAppAvailable(context, scheme)) {
                return true;
            }
            {
                PackageManager pm = context.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = scheme + "://";
                intent.setData(Uri.parse(url));
                List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
                return resolveInfos != null && resolveInfos.size() > 0;
            }
        }
    }

    // 通过可接收分享的应用，判断微博或哔哩哔哩是否已安装
    private static boolean isShareAppAvailable(Context context, String scheme) {

        // Every other scheme returns false at once, which leaves the decision to the ACTION_VIEW
        // query in isSchemeAvailable.
        if (!"sinaweibo".equals(scheme) && !"bilibili".equals(scheme)) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        final PackageManager packageManager = context.getPackageManager();
        // Scans all ACTION_SEND handlers for any MIME type; finding either hard-coded package
        // returns true for either of the two schemes.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            final String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if ("com.sina.weibo".equals(packageName)) {
                return true;
            } else if ("tv.danmaku.bili".equals(packageName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * url must not be null. Exact equality with four ApiUrls constants maps to positions 0 to 3,
     * e.g. ApiUrls.hotUrl gives position 2, and any other string returns false without navigating.
     */
    public static boolean openMainTab(String url, Context context) {
        int pos = -1;
        if (url.equals(ApiUrls.baseUrl)) {
            pos = 0;
        } else if (url.equals(ApiUrls.shareUrl)) {
            pos = 1;
        } else if (url.equals(ApiUrls.hotUrl)) {
            pos = 2;
        } else if (url.equals(ApiUrls.recommendUrl)) {
            pos = 3;
        }
        if (pos != -1) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", pos);
            ActivityNavigator.startActivityWithExtras(context, MainActivity.class, false, bundle);
            return true;
        }
        return false;
    }

    public static boolean openLoginPage(String url, Context context) {
        // Objects.equals accepts a null url. A match starts LoginActivity straight from the
        // context, not through ActivityNavigator.
        if (Objects.equals(url, ApiUrls.login)) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            context.startActivity(loginIntent);
            return true;
        } else return false;
    }

    public static boolean isAppScheme(String url) {
        // A case-sensitive prefix test; url must not be null.
        return url.startsWith(AppConstants.schemeUrlPrefix);
    }

    public static boolean isWorkLink(String url) {
        // True when either AppConstants.work or AppConstants.homework appears anywhere in the URL.
        return url.contains(AppConstants.work) || url.contains(AppConstants.homework);
    }

    private static void openWebPage(Context context, String url, Bundle bundle, boolean isNewTaskMode) {
        // Writes the URL into the caller's bundle under the same key the http branch uses, so
        // CommonWebActivity reads both paths alike.
        bundle.putString(CommonWebActivity.class.getSimpleName() + "_weburl", url);
        if (isNewTaskMode) {
            ActivityNavigator.startActivityNewTask(context, CommonWebActivity.class, false, bundle);
        } else {
            ActivityNavigator.startActivityWithExtras(context, CommonWebActivity.class, false, bundle);
        }
    }

    private static void openPhotoViewer(PhotoBean photoBean) {
        List<String> images = photoBean.getImages();
        // A missing or empty image list returns without opening anything.
        if (images == null || images.isEmpty()) {
            return;
        }
        ArrayList<ImagesBean> tmp = new ArrayList<>();
        for (String img : images) {
            tmp.add(new ImagesBean(img));
        }
        // Each string is wrapped in an ImagesBean and the viewer starts from the current top
        // activity at showIndex, so no context parameter is needed.
        BigImageActivity.startMyActivity(ActivityStackManager.getInstance().currentActivity(), tmp, photoBean.getShowIndex(), null);
    }

    public static Boolean openExternalApp(Context context, String uri) {
        // Strings starting with "http" return false and are left to web handling; every other path
        // ends in true, even when it only shows a toast.
        if (uri.startsWith("http") || uri.startsWith("https")) {
            return false;
        }
        Uri parsedUri = Uri.parse(uri);
        // Availability is checked again here, so the method also works when called directly; an
        // unresolvable scheme shows a toast and returns true.
        boolean isSchemeAvailable = isSchemeAvailable(context, parsedUri.getScheme());
        if (!isSchemeAvailable) {
            ToastUtils.showShort("您没有安装这个应用");
            return true;
        }
        try {
            // For the two special schemes, the app's launcher intent is started rather than the
            // link itself.
            if ("sinaweibo".equals(parsedUri.getScheme()) || "bilibili".equals(parsedUri.getScheme())) {
                PackageManager pm = context.getPackageManager();
                Intent intent = "sinaweibo".equals(parsedUri.getScheme()) ? pm.getLaunchIntentForPackage("com.sina.weibo") :
                        pm.getLaunchIntentForPackage("tv.danmaku.bili");
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(parsedUri);
                // NEW_TASK lets the view intent start from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception from starting the activity, such as a null launch intent or no
            // matching activity, ends in this toast.
            ToastUtils.showShort("未找到应用");
        }
        return true;
    }
}
