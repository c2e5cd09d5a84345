/*
 * Immutable ringtone record built from one JSON object, with every value kept as a string. Only
 * the category name, title, URL and duration can be read back; the other fields are stored without
 * getters.
 */
package com.gardedex.items;

public class ItemRingtone {

    private String id, cid, categoryName, userName, type, title, url, duration, imageBig, imageSmall, tags, rateAvg, totalViews, totalDownload;

    /**
     * The argument order puts categoryName before userName, the reverse of ItemVideos and
     * ItemWallpaper; swapped arguments still compile because every parameter is a String.
     */
    public ItemRingtone(String id, String cid, String categoryName, String userName, String type, String title, String url, String duration, String imageBig, String imageSmall, String tags, String rateAvg, String totalViews, String totalDownload) {
        this.id = id;
        this.cid = cid;
        this.categoryName = categoryName;
        this.userName = userName;
        this.type = type;
        this.title = title;
        this.url = url;
        this.duration = duration;
        this.imageBig = imageBig;
        this.imageSmall = imageSmall;
        this.tags = tags;
        this.rateAvg = rateAvg;
        this.totalViews = totalViews;
        this.totalDownload = totalDownload;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }
}
