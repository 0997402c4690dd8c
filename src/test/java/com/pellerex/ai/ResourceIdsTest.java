/*
 * Pins eight numeric resource ids to the names they must keep, reading each back with
 * Resources.getResourceName. The plain Application in @Config keeps the app's own Application
 * class from being created, since only resources are needed.
 */
package com.pellerex.ai;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Resource ids that the first commit writes as numbers (res/values/public.xml) name the resources it uses them as. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    @Test
    public void numericIdsKeepTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // getResourceName answers in package:type/entry form. If an id shifted, the name compared
        // would be another resource's, or the call would throw Resources.NotFoundException.
        assertEquals("com.pellerex.ai:anim/in_from_right", res.getResourceName(2130772004));
        assertEquals("com.pellerex.ai:color/theme_red_normal", res.getResourceName(2131099895));
        assertEquals("com.pellerex.ai:dimen/head_padding", res.getResourceName(2131165452));
        assertEquals("com.pellerex.ai:drawable/progress_complete", res.getResourceName(2131231053));
        assertEquals("com.pellerex.ai:id/iv_cover", res.getResourceName(2131362391));
        assertEquals("com.pellerex.ai:mipmap/ic_collection_select", res.getResourceName(2131689606));
        assertEquals("com.pellerex.ai:string/followed", res.getResourceName(2131886236));
        assertEquals("com.pellerex.ai:style/lodingDialogTheme", res.getResourceName(2131952372));
    }
}
