/*
 * Starts another activity by building an explicit Intent for the given class, optionally attaching
 * a Bundle of extras, launch options, a request code or the new-task flag. Each method can then
 * finish the calling screen. Whenever needKillFrom is true, the context is cast to Activity, so
 * callers pass an Activity in that case. Only startActivityWithExtras checks the context type
 * first, and it never finishes MainActivity.
 */
package com.pellerex.ai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.ui.common.activity.MainActivity;

/**
 * description: 页面的跳转
 */
public class ActivityNavigator {

    /**
     * 普通的从当前页面跳转到目标页面
     *
     * @param context       上下文环境
     * @param activity      目标页面
     * @param needKillFrom  是否要销毁当前的页面
     */
    public static void startActivity(Context context,
                                     Class<?> activity,
                                     boolean needKillFrom) {
        // The explicit Intent names the target class directly, so no intent filter is involved.
        // Finishing comes after startActivity, so the new screen is already requested before the
        // caller goes away.
        Intent intent = new Intent(context, activity);
        context.startActivity(intent);

        // 跳转完毕后销毁上一个activity
        if (needKillFrom) {
            ((Activity) context).finish();
        }
    }

    /**
     * 发送并带上数据源的跳转
     *
     * @param context       上下文环境
     * @param activity      目标页面
     * @param needKillFrom  是否要销毁当前的页面
     * @param bundle        携带的数据源
     */
    public static void startActivityWithExtras(Context context,
                                               Class<?> activity,
                                               boolean needKillFrom,
                                               Bundle bundle) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);

        context.startActivity(intent);

        // The instanceof check lets this method take a non-Activity context safely. With an
        // Application context and needKillFrom true, it just starts the target and finishes
        // nothing.
        if (context instanceof Activity && needKillFrom) {
            // 不结束当前的mainActivity
            if (context instanceof MainActivity) return ;
            ((Activity) context).finish();
        }

    }

    /**
     * Same as startActivityWithExtras, but the second Bundle goes to startActivity(Intent, Bundle)
     * as launch options rather than extras. Here the context is cast to Activity without a check
     * when needKillFrom is true.
     */
    public static void startActivityWithOptions(Context context,
                                                Class<?> activity,
                                                boolean needKillFrom,
                                                Bundle bundle,
                                                Bundle options) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);
        context.startActivity(intent, options);

        //跳转完毕后销毁上一个activity
        if (needKillFrom) {
            ((Activity) context).finish();
        }
    }

    /**
     * The context must be a BaseActivity, because the cast is unconditional. requestCode is handed
     * to that activity's startActivityForResult, so the result comes back to the same activity
     * that launched it.
     */
    public static void startActivityForResult(Context context, Class<?> activity, boolean needKillFrom, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, activity);
        intent.putExtras(bundle);

        ((BaseActivity) context).startActivityForResult(intent,requestCode);

        //跳转完毕后销毁上一个activity
        if (needKillFrom) {
            ((Activity) context).finish();
        }
    }

    /**
     * context 不是activity上下文时
     *
     * @param context
     * @param activity
     * @param needKillFrom
     * @param bundle
     */
    public static void startActivityNewTask(Context context,
                                            Class<?> activity,
                                            boolean needKillFrom,
                                            Bundle bundle) {

        // Unlike the other methods, bundle may be null here; extras are only attached when it is
        // present.
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // FLAG_ACTIVITY_NEW_TASK is what allows startActivity from a non-Activity context such as
        // the Application. setFlags replaces any flags set earlier rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

        //跳转完毕后销毁上一个activity
        if (needKillFrom) {
            ((Activity) context).finish();
        }
    }
}
