/*
 * Mutable global settings that ApiClient reads at request time; tests repoint BASE_URL and set
 * UID.
 */
package com.valnonor.sdk.util;

public class UConstants {
    //平台服务器地址
    public static String BASE_URL = "http://localhost:8080/";
    //当前登录用户
    public static String UID;
}
