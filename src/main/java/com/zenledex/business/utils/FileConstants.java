/*
 * Defines eight shared string constants; as interface fields they are implicitly public, static
 * and final.
 */
package com.zenledex.business.utils;

public interface FileConstants {
    String file = "File";
    String itemfile = "itemFile";
    String music = "Music";
    String video = "Video";
    String apps = "Apps";
    String unapps = "unApps";
    String images = "Images";
    String DownloadPrivate = "DownloadPrivate";
}
