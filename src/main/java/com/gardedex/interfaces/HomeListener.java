/*
 * Receives LoadHome's start signal, then its "1" or "0" result together with the wallpaper, video
 * and ringtone lists.
 */
package com.gardedex.interfaces;

import com.gardedex.items.ItemRingtone;
import com.gardedex.items.ItemVideos;
import com.gardedex.items.ItemWallpaper;

import java.util.ArrayList;

public interface HomeListener {
    void onStart();

    void onEnd(String success, ArrayList<ItemWallpaper> arrayListWall, ArrayList<ItemVideos> arrayListVideo, ArrayList<ItemRingtone> arrayListRing);
}
