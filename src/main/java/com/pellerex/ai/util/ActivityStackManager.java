/*
 * Keeps a process-wide stack of open activities, with the oldest at index 0 and the newest last.
 * Screens push themselves and remove themselves, and other code reads the top with currentActivity
 * or finishes entries by exact class. The stack is a static field created lazily on the first
 * push. Until then, size and currentActivity report 0 and null, while the other methods
 * dereference it directly. push also caps the number of WorkDetailActivity instances by finishing
 * the oldest ones.
 */
package com.pellerex.ai.util;

import android.app.Activity;

import com.pellerex.ai.ui.common.activity.WorkDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity堆栈管理器
 *
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    /**
     * Shared by every caller through the singleton and stays null until the first push. Stack
     * extends Vector, so single get/add/remove calls are synchronized, but the multi-step loops
     * below are not atomic.
     */
    private static Stack<Activity> activityStack;

    private ActivityStackManager() {
    }

    /**
     * Lazy creation with no locking, meant for main-thread use.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        //防止作品详情数量过多
        if (activity instanceof WorkDetailActivity) {
            // Worked example: with 3 detail screens already open, k runs 0..0 and finishes the
            // oldest, leaving 2. With 4, k runs 0..1 and finishes 2. Either way the list is a
            // snapshot taken before removal, so the indices stay valid, and after the add below
            // there are at most 3.
            List<Activity> activities = getActivities(WorkDetailActivity.class);
            if (activities.size() >= 3) {
                int k = 0;
                // The bound is size minus 3 inclusive, which removes size minus 2 entries. That
                // leaves exactly 2 older instances before the new one is added.
                while (k <= (activities.size() - 3)) {
                    Activity remove = activities.get(k);
                    remove.finish();
                    activityStack.remove(remove);
                    k++;
                }
            }
        }
        // New activities go on the end, which is what currentActivity treats as the top.
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个）
     */
    public Activity currentActivity() {
        // lastElement throws on an empty stack, and the null field causes a NullPointerException
        // before any push. Both cases are caught and turned into a null return, so callers must
        // check for null.
        try {
            return activityStack.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 从堆栈中移除指定Activity
     */
    public void remove(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // The explicit iterator is used so that iterator.remove can drop matching entries while
        // looping. Calling activityStack.remove inside a for-each here would throw
        // ConcurrentModificationException. Matching uses equals on the runtime class, so
        // subclasses of cls are not finished.
        for (Iterator<Activity> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Every entry is finished first and the stack is cleared in one step afterwards, so
        // indices stay stable while looping.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }


    /**
     * <p>获取指定界面所有打开窗口的实例对象</p>
     *
     * @param clazz
     * @return
     */
    public List<Activity> getActivities(Class<?> clazz) {
        List<Activity> activities = new ArrayList<Activity>();
        // Returns matches in stack order, oldest first, which push relies on when it finishes from
        // index 0 upward.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(clazz)) {
                activities.add(activity);
            }
        }

        return activities;
    }

    /**
     * <p>获取所有窗口实例</p>
     *
     * @return
     */
    public Stack<Activity> getStack() {
        // Returns the live stack itself, so changes the caller makes affect the manager's state.
        return activityStack;
    }

    /**
     * <p>统计当前堆栈Activity的数目</p>
     *
     * @return
     */
    public int size() {
        // The null check covers the period before the first push, when the stack has not been
        // created yet.
        if (activityStack != null) {
            return activityStack.size();
        } else {
            return 0;
        }
    }

    /**
     * <p>查询当前堆栈中是否有该窗口实例</p>
     *
     * @param clazz
     * @return
     */
    public boolean hasActivity(Class<?> clazz) {
        // Like finishActivity, this compares exact runtime classes, so a subclass instance does
        // not count as a match.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i) && activityStack.get(i).getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

}
