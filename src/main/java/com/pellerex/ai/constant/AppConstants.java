package com.pellerex.ai.constant;

import com.pellerex.ai.api.API;

/**
 * Fixed values the app shares: its link scheme, the agreement pages, the web paths of a work and the
 * Qiniu folders that uploads go to.
 */
public class AppConstants {
    /** The scheme of the app's own links, e.g. mhuashi6://works/detail?id=1. */
    public static final String scheme = "mhuashi6";
    public static final String schemeUrlPrefix = scheme + "://";

    public static final String aiLicenseUrl = API.mpBaseUrl + "/agreement/license.html";
    public static final String privacyPolicyUrl = API.mpBaseUrl + "/agreement/privacy.html";

    /** Web pages showing a work, which can be shared. */
    public static final String work = API.mpBaseUrl + "/works/";
    /**
     * Like work, this ends with a slash so an id can follow directly.
     */
    public static final String homework = API.mpBaseUrl + "/homework/";

    /** Qiniu key prefixes of model-training images, avatars and custom emoji. */
    public static final String homemadeKey = "homemade/";
    /**
     * This ends with a slash, as do the others, so a file name after it sits in that folder.
     */
    public static final String faceKey = "face/";
    public static final String emoticonKey = "emoticon/";
}
