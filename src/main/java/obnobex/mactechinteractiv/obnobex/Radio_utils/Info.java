/*
 * Holds the station name, stream address and contact settings as public static strings that any
 * code can read or reassign.
 */
package obnobex.mactechinteractiv.obnobex.Radio_utils;

public class Info {

    public static String StationName = "Demo Station FM";
    public static String StationURL = "https://app.stream.example/demo/demo.m3u";
    public static String WebviewURL = "";
    public static String MobileNo = "+39";
    public static String EmailId = "";
    public static String EmailSubject = "";
    public static String metaDataNoti = "";
    public static String GooglePlayURL = "";
}
