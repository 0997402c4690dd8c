/*
 * Builds endpoint strings for share, hot, recommend, login and painter pages by appending paths to
 * API.mpBaseUrl once, at class initialization; sharePainter keeps a literal :id segment.
 */
package com.pellerex.ai.api;

public class ApiUrls {

    public static String baseUrl = API.mpBaseUrl;
    public static String shareUrl = API.mpBaseUrl+"/share";
    public static String hotUrl = API.mpBaseUrl + "/hot";
    public static String recommendUrl = API.mpBaseUrl + "/recommend";
    public static final String login = API.mpBaseUrl + "/login";
    public static final String sharePainter    = API.mpBaseUrl + "/painter/:id";

}
