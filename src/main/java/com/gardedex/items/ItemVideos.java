/*
 * Video record built from one JSON object, with every value held as a string, including the
 * duration and the view count. Getters expose the title, URL, video id, duration, big image and
 * total views; the remaining fields are only stored.
 */
package com.gardedex.items;

public class ItemVideos {

    private String id, cid, userName, categoryName, type, title, url, videoId, duration, imageBig, imageSmall, tags, rateAvg, totalViews;

    public ItemVideos(String id, String cid, String userName, String categoryName, String type, String title, String url, String videoId, String duration, String imageBig, String imageSmall, String tags, String rateAvg, String totalViews) {
        this.id = id;
        this.cid = cid;
        this.userName = userName;
        this.categoryName = categoryName;
        this.type = type;
        this.title = title;
        this.url = url;
        this.videoId = videoId;
        this.duration = duration;
        this.imageBig = imageBig;
        this.imageSmall = imageSmall;
        this.tags = tags;
        this.rateAvg = rateAvg;
        this.totalViews = totalViews;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * DetailVideos passes this to YoutubeDownloader as "video_id", separately from the playable
     * URL.
     */
    public String getVideoId() {
        return videoId;
    }

    public String getDuration() {
        return duration;
    }

    public String getImageBig() {
        return imageBig;
    }

    /**
     * Returned as a string and used as the format argument of the video_views resource.
     */
    public String getTotalViews() {
        return totalViews;
    }
}
