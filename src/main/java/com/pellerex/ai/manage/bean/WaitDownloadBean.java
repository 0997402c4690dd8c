/*
 * ObjectBox entity for a queued download, holding the owner's user id, URL, file name, format,
 * target folder, progress, state and two content ids. Its id is assignable, and the full
 * constructor sets it to userAdvanceContentId, so putting the same content again replaces the
 * stored record. Both constructors fill in the user id from the current account and the folder
 * from the app's external path. getDownloadPath() puts that folder back when the stored value is
 * null or empty.
 */
package com.pellerex.ai.manage.bean;

import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.DownloadHelper;
import com.pellerex.ai.util.StringUtils2;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class WaitDownloadBean {

    /**
     * assignable = true lets the code supply the id rather than the store; a put with an id that
     * already exists replaces that record.
     */
    @Id(assignable = true)
    private long id;

    private String userID;

    private String url;

    private String filename;

    private int progress;

    private int downloadState;

    private long worksAdvanceContentId;

    private long userAdvanceContentId;

    private String format;

    private String downloadPath;

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownloadPath() {
        // A null or empty path, for example from a record stored without one, is replaced with the
        // default folder and kept on this object, so the cursor writes the default as well.
        if (downloadPath == null || StringUtils2.isEmpty(downloadPath))
            downloadPath = DownloadHelper.getExternalPath(HstApplication.getAppContext()) + "/download";
        return downloadPath;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public String getFilename() {
        return filename;
    }

    public String getFormat() {
        return format;
    }

    public long getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public long getUserAdvanceContentId() {
        return userAdvanceContentId;
    }

    public String getUserID() {
        return userID;
    }

    public long getWorksAdvanceContentId() {
        return worksAdvanceContentId;
    }

    public WaitDownloadBean(long worksAdvanceContentId, long userAdvanceContentId, String url, String filename, int downloadState, String format) {
        UserBean userBean = Env.accountVo;
        // Without a signed-in account the record is owned by user "0".
        this.userID = userBean == null ? "0" : String.valueOf(userBean.getId());
        this.downloadPath = DownloadHelper.getExternalPath(HstApplication.getAppContext()) + "/download";
        // Using userAdvanceContentId as the id means that queuing the same content twice ends in
        // one stored record.
        this.id = userAdvanceContentId;
        this.worksAdvanceContentId = worksAdvanceContentId;
        this.userAdvanceContentId = userAdvanceContentId;
        this.url = url;
        this.filename = filename;
        this.downloadState = downloadState;
        this.format = format;
    }

    /**
     * Sets the same user id and default folder as the full constructor but leaves id 0 and the
     * other fields at their defaults.
     */
    public WaitDownloadBean() {
        UserBean userBean = Env.accountVo;
        this.userID = userBean == null ? "0" : String.valueOf(userBean.getId());
        this.downloadPath = DownloadHelper.getExternalPath(HstApplication.getAppContext()) + "/download";

    }
}
