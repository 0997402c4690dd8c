/*
 * Holds the app's ObjectBox store in a synchronized singleton and hands out one Box per entity:
 * pending downloads, downloaded pictures, home ads and popup ad records. init must run first.
 * Every accessor calls boxStore.boxFor while its box field is null, and that throws
 * NullPointerException if the store was never set. The find methods build a query with one
 * condition on the matching box and return every matching row; getWaitDownloadList also limits
 * rows to the logged-in account.
 */
package com.pellerex.ai.ad;

import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.manage.bean.PopupAdShowBean;
import com.pellerex.ai.manage.bean.PopupAdShowBean_;
import com.pellerex.ai.manage.bean.WaitDownloadBean;
import com.pellerex.ai.manage.bean.WaitDownloadBean_;
import com.pellerex.ai.ui.common.bean.DownloadedPictureBean;
import com.pellerex.ai.ui.common.bean.DownloadedPictureBean_;
import com.pellerex.ai.ui.module.home.bean.HomeADBean;
import com.pellerex.ai.ui.module.home.bean.HomeADBean_;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {

    private static DatabaseManager instance;

    public BoxStore boxStore;

    private Box<WaitDownloadBean> waitDownloadBox;
    private Box<DownloadedPictureBean> downloadedPictureBox;
    private Box<HomeADBean> homeAdBox;
    private Box<PopupAdShowBean> popupAdBox;

    /**
     * Synchronized on the class, so concurrent first calls still produce one instance.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();

        }
        return instance;
    }

    /**
     * Creates the download, downloaded-picture and popup-ad boxes up front. The home ad box is not
     * created here; getHomeAdBox or findHomeAds creates it on first use.
     */
    private void initBoxes() {
        waitDownloadBox = boxStore.boxFor(WaitDownloadBean.class);
        downloadedPictureBox = boxStore.boxFor(DownloadedPictureBean.class);
        popupAdBox = boxStore.boxFor(PopupAdShowBean.class);
    }

    public Box<WaitDownloadBean> getWaitDownloadBox() {
        if (waitDownloadBox == null) {
            waitDownloadBox = boxStore.boxFor(WaitDownloadBean.class);
        }
        return waitDownloadBox;
    }

    /**
     * Returns an empty list when no account is logged in. Otherwise it returns the rows whose
     * userID equals the account id as a decimal string, compared case-sensitively; for example, id
     * 42 matches userID "42".
     */
    public List<WaitDownloadBean> getWaitDownloadList() {
        if (waitDownloadBox == null) {
            waitDownloadBox = boxStore.boxFor(WaitDownloadBean.class);
        }
        ArrayList<WaitDownloadBean> dataList = new ArrayList<>();
        //判断用户信息是否存在
        if (Env.accountVo == null){
            return dataList;
        }
        io.objectbox.query.QueryBuilder<WaitDownloadBean> mBuilder = waitDownloadBox.query();
        mBuilder.equal(WaitDownloadBean_.userID, String.valueOf(Env.accountVo.getId()), QueryBuilder.StringOrder.CASE_SENSITIVE);
        return mBuilder.build().find();
    }

    /**
     * Returns every downloaded picture whose id equals the argument, or an empty list when none
     * match.
     */
    public List<DownloadedPictureBean> findDownloadedPictures(long id) {
        if (downloadedPictureBox == null) {
            downloadedPictureBox = boxStore.boxFor(DownloadedPictureBean.class);
        }
        QueryBuilder<DownloadedPictureBean> builder = downloadedPictureBox.query();
        builder.equal(DownloadedPictureBean_.id, id);
        return builder.build().find();
    }

    public Box<DownloadedPictureBean> getDownloadedPictureBox() {
        if (downloadedPictureBox == null) {
            downloadedPictureBox = boxStore.boxFor(DownloadedPictureBean.class);
        }
        return downloadedPictureBox;
    }

    public Box<HomeADBean> getHomeAdBox() {
        if (homeAdBox == null) {
            homeAdBox = boxStore.boxFor(HomeADBean.class);
        }
        return homeAdBox;
    }

    public List<HomeADBean> findHomeAds(long id) {
        if (homeAdBox == null) {
            homeAdBox = boxStore.boxFor(HomeADBean.class);
        }
        QueryBuilder<HomeADBean> builder = homeAdBox.query();
        builder.equal(HomeADBean_.id, id);
        return builder.build().find();
    }

    /**
     * Matches the type string exactly, including case; for example, "Home" does not match "home".
     */
    public List<PopupAdShowBean> findPopupAds(String type) {
        if (popupAdBox == null) {
            popupAdBox = boxStore.boxFor(PopupAdShowBean.class);
        }
        QueryBuilder<PopupAdShowBean> builder = popupAdBox.query();
        builder.equal(PopupAdShowBean_.type, type, QueryBuilder.StringOrder.CASE_SENSITIVE);
        return builder.build().find();
    }

    public Box<PopupAdShowBean> getPopupAdBox() {
        if (popupAdBox == null) {
            popupAdBox = boxStore.boxFor(PopupAdShowBean.class);
        }
        return popupAdBox;
    }

    public void init(HstApplication application){
        // The application must have built its BoxStore before this call; the boxes are bound to
        // whatever store it returns. ObjectBox's native library exists only for Android and x86_64
        // Linux: where the store can't open, boxStore stays null, the program still starts and only
        // the jobs that use a box fail.
        try {
            boxStore = application.getBoxStore();
        } catch (LinkageError e) {
            e.printStackTrace();
        }
        if (boxStore != null) initBoxes();
    }
}
