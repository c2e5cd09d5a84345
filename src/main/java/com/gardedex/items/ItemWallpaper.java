/*
 * Wallpaper record built from one JSON object, storing every value as a string but exposing only
 * the two image URLs.
 */
package com.gardedex.items;

public class ItemWallpaper {

    private String id, cid, userName, categoryName, imageBig, imageSmall, tags, rateAvg, totalViews, totalDownload;

    public ItemWallpaper(String id, String cid, String userName, String categoryName, String imageBig, String imageSmall, String tags, String rateAvg, String totalViews, String totalDownload) {
        this.id = id;
        this.cid = cid;
        this.userName = userName;
        this.categoryName = categoryName;
        this.imageBig = imageBig;
        this.imageSmall = imageSmall;
        this.tags = tags;
        this.rateAvg = rateAvg;
        this.totalViews = totalViews;
        this.totalDownload = totalDownload;
    }

    /**
     * Passed to SetAsWallpaperActivity on a tap, while getImageSmall supplies the list thumbnail.
     */
    public String getImageBig() {
        return imageBig;
    }

    public String getImageSmall() {
        return imageSmall;
    }
}
