/*
 * Runs queued file downloads one at a time. addTask starts a task at once when nothing is running,
 * otherwise it queues the task. Each finish or failure polls the next task from pendingQueue and
 * starts it. Progress, success and failure update the task's downloadState, persist it to the
 * wait-download box and call the single listener. Finished image and mp4 downloads are also copied
 * to the photo album, with a toast. currentTask is replaced only while holding this object's lock.
 */
package com.pellerex.ai.ad;

import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.manage.bean.WaitDownloadBean;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.DownloadHelper;
import com.pellerex.ai.util.ImageSaver;
import com.pellerex.ai.util.LogUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DownloadManager2 {

    //定义队列和当前下载任务对象
    private ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue<>();
    /**
     * The task being downloaded, or null when idle.
     */
    private WaitDownloadBean currentTask;
    /**
     * Computed once when the singleton is built. The success path renames each finished file into
     * this directory.
     */
    public String downloadDir = DownloadHelper.getExternalPath(HstApplication.getAppContext()) + "/download"; // 目标保存地址
    //下载状态
    public static final int NOT_DOWNLOAD = 0;
    public static final int DOWNLOADING = 1;
    public static final int DOWNLOADED = 2;
    public static final int DOWNLOAD_FAILED = 3;
    public static final int DOWNLOAD_WAIT = 4;
    public static final int DOWNLOAD_PAUSE = 5;

    //定义进度监听器
    public interface DownloadListener {
        void onDownloading(WaitDownloadBean waitDownloadBean);

        void onDownloadSuccess(WaitDownloadBean waitDownloadBean);

        void onDownloadFailed(WaitDownloadBean waitDownloadBean);
    }

    private DownloadListener listener;

    //单例实现
    private static DownloadManager2 instance;

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    //添加下载任务
    public void addTask(WaitDownloadBean task) {
        // Tasks with an empty url or filename are ignored: they are not started, queued or stored.
        if (StringUtils2.isEmpty(task.getUrl()) || StringUtils2.isEmpty(task.getFilename())) {
            return;
        }
        // Checking and setting currentTask under the same lock as the completion handlers means a
        // task finishing at this moment cannot leave the new one queued with nothing running.
        synchronized (this) {
            if (currentTask == null) {
                //没有任务，直接开始
                currentTask = task;
                // Downloads into downloadDir under the temporary name "Downloading"; onSuccess
                // renames the file to the task's filename.
                startDownload(task.getUrl(), downloadDir, "Downloading");
            } else {
                //有任务，加入队列等待
                pendingQueue.offer(task);
            }
        }
        DatabaseManager.getInstance().getWaitDownloadBox().put(task);
    }

    //开始下载
    private void startDownload(String url, String dir, String filename) {
        // 启动异步下载
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.getInstance().download(url, dir, filename, new DownloadHelper.DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        // Because && binds tighter than ||, this writes when a listener is set and
                        // the progress changed, or whenever the state is not yet DOWNLOADING.
                        // Example: the first callback on a waiting task always writes; with no
                        // listener, later calls at 40 and then 41 skip the update because the
                        // state is already DOWNLOADING.
                        if (listener != null && progress != currentTask.getProgress() || currentTask.getDownloadState() != DOWNLOADING) {
                            // 下载进度更新
                            currentTask.setProgress(progress);
                            currentTask.setDownloadState(DOWNLOADING);
                            //下载进度回调
                            if (listener != null) {
                                listener.onDownloading(currentTask);
                            }
                            DatabaseManager.getInstance().getWaitDownloadBox().put(currentTask);
                        }
                        LogUtils.logVerbose("下载中=" + progress);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 下载成功时的操作
                        LogUtils.logVerbose("下载成功=" + file.getAbsolutePath());
                        file.renameTo(new File(downloadDir + "/" + currentTask.getFilename()));
                        currentTask.setDownloadState(DOWNLOADED);
                        DatabaseManager.getInstance().getWaitDownloadBox().put(currentTask);
                        //下载成功回调
                        if (listener != null) {
                            listener.onDownloadSuccess(currentTask);
                        }
                        // Only the png, jpeg, gif and mp4 formats are copied to the album; a null
                        // format throws NullPointerException in this switch. The copy is read from
                        // the task's downloadPath and named with the current millis plus the last
                        // dot-separated part of the filename; for example, "a.b.png" becomes
                        // "<millis>.png".
                        switch (currentTask.getFormat()) {
                            case "image/png":
                            case "image/jpeg":
                            case "image/gif":
                            case "video/mp4":
                                File picSave = new File(currentTask.getDownloadPath() + "/" + currentTask.getFilename());
                                if (picSave.exists()) {
                                    try {
                                        String[] split = currentTask.getFilename().split("\\.");
                                        String fileName = System.currentTimeMillis() + "." + split[split.length - 1];
                                        ImageSaver.saveImage(ActivityStackManager.getInstance().currentActivity(), picSave, fileName, isSaved -> {
                                            if (isSaved) {
                                                ToastUtils.showShortCenter("保存到相册成功！");
                                            } else {
                                                ToastUtils.showShort("保存到相册失败！");
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                        }
                        //下一个任务
                        synchronized (DownloadManager2.this) {
                            currentTask = (WaitDownloadBean) pendingQueue.poll();
                            if (currentTask != null) {
                                startDownload(currentTask.getUrl(), downloadDir, "Downloading");
                            }
                        }

                    }


                    @Override
                    public void onFailure(Exception e) {
                        // 下载失败时的操作
                        LogUtils.logVerbose("下载失败=" + e.getMessage());
                        currentTask.setDownloadState(DOWNLOAD_FAILED);
                        DatabaseManager.getInstance().getWaitDownloadBox().put(currentTask);
                        //下载失败回调
                        if (listener != null) {
                            listener.onDownloadFailed(currentTask);
                        }
                        synchronized (DownloadManager2.this) {
                            currentTask = (WaitDownloadBean) pendingQueue.poll();
                            if (currentTask != null) {
                                startDownload(currentTask.getUrl(), downloadDir, currentTask.getFilename());
                            }
                        }
                    }
                });
            }
        }).start();
    }


    public WaitDownloadBean getCurrentTask() {
        return currentTask;
    }

    public ConcurrentLinkedQueue getPendingQueue() {
        return pendingQueue;
    }

    //设置监听器
    public void setListener(DownloadListener listener) {
        // Holds a single listener: a new call replaces the previous one, and null stops the
        // callbacks.
        this.listener = listener;
    }
}
