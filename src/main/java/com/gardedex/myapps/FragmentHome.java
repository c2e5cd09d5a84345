/*
 * Builds the home screen from three horizontal sections (a wallpaper list, a ringtone list and a
 * video pager) and fills them all from a single network load started in onCreateView. The load
 * callback appends results to the public static lists and then attaches fresh adapters to those
 * lists. Taps on a ringtone row or a video page go through Methods.showInterAd, whose
 * InterAdListener callback copies the matching static list into Constant and opens a detail screen
 * at the tapped position. Category buttons and labels set exactly one of the public static flags
 * true and the rest false before opening VideosActivity. onResume refreshes the wallpaper and
 * video adapters once they exist.
 */
package com.gardedex.myapps;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.adapter.AdapterRingtone;
import com.gardedex.adapter.AdapterVideoPager;
import com.gardedex.adapter.AdapterWallpaper;
import com.gardedex.asyncTask.LoadHome;
import com.gardedex.interfaces.HomeListener;
import com.gardedex.interfaces.InterAdListener;
import com.gardedex.items.ItemRingtone;
import com.gardedex.items.ItemVideos;
import com.gardedex.items.ItemWallpaper;
import com.gardedex.utils.ClickableViewPager;
import com.gardedex.utils.Constant;
import com.gardedex.utils.Methods;
import com.gardedex.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class FragmentHome extends Fragment {

    RecyclerView rv_wall,rv_ringtone;

    AdapterWallpaper adapterWallpaper;
    AdapterRingtone adapterRingtone;
    AdapterVideoPager adapterVideoPager;
    LinearLayoutManager linearLayoutManager;
    TextView textView_empty_wall,textView_empty_ringtone,textView_video_empty_anime1;

    /**
     * Public static lists hold the latest home results. They are replaced on every onCreateView,
     * filled in onEnd, and read by the ad-listener callback when a detail screen is opened.
     */
    public static ArrayList<ItemWallpaper> arrayList_wallpaper;
    public static ArrayList<ItemRingtone> arrayList_ringtone;
    public static ArrayList<ItemVideos> arrayList_videos;
    ProgressDialog progressDialog;
    AppCompatButton button_ringmore;
    AppCompatButton button_wallmore;
    AppCompatButton button_videoanime1, button_videoanime, button_videofilmbioskop, button_videokorea, button_videokarma, button_videohiburan, button_videoftvsctv;
    TextView imgAnime, imgFilmBioskop, imgKorea, imgKarma, imgHiburan, imgFtvSctv;
    LinearLayoutManager linearLayoutManager2;
    ClickableViewPager anime1;
    /**
     * Category selection flags, public static so they can be read outside this class. Every click
     * listener here sets one flag true and the others false, and every one of them sets isarmybts
     * to false.
     */
    public static boolean isanime, isfilmbioskop, iskorea, isarmybts,iskarma,ishiburan,isftvsctv;
    Methods methods;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // The layout is inflated first because every findViewById call below looks up views inside
        // it.
        view =inflater.inflate(R.layout.fragment_home, container, false);

        // Must be created before the isNetworkAvailable check below, which calls it. The
        // callback's type strings have to match the ones passed to showInterAd ("ringtone" and
        // "video"); any other type falls through the switch and does nothing.
        methods=new Methods(getActivity(), new InterAdListener() {
            @Override
            public void onClick(int pos, String type) {

                switch (type) {
                    case "ringtone":

                        // Clearing before addAll makes Constant.arrayList_ring an exact copy of
                        // the home ringtone list, so "pos" indexes the same item. For example,
                        // tapping the third ringtone (position 2) opens DetailRingtone with pos 2,
                        // which is element 2 of the copied list.
                        Constant.arrayList_ring.clear();
                        Constant.arrayList_ring.addAll(FragmentHome.arrayList_ringtone);

                        Intent intent = new Intent(getActivity(), DetailRingtone.class);
                        intent.putExtra("pos", pos);
                        startActivity(intent);

                        break;
                    case "video":

                        // Same copy-then-open pattern as the ringtone case, so the pager position
                        // lines up with Constant.arrayList_video.
                        Constant.arrayList_video.clear();
                        Constant.arrayList_video.addAll(FragmentHome.arrayList_videos);

                        Intent intent1 = new Intent(getActivity(), DetailVideos.class);
                        intent1.putExtra("pos", pos);
                        startActivity(intent1);
                        break;
                }

            }
        });

        // Not cancelable, so the user cannot dismiss it while loading. It is shown in onStart and
        // dismissed only in onEnd, and only while the fragment still has an activity.
        progressDialog=new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);

        // Fresh lists are allocated each time the view is created, so a recreated view does not
        // append a second load onto earlier results.
        arrayList_wallpaper=new ArrayList<>();
        arrayList_ringtone=new ArrayList<>();
        arrayList_videos=new ArrayList<>();

        textView_empty_wall=view.findViewById(R.id.tv_recent_empty_wall);
        textView_empty_ringtone=view.findViewById(R.id.tv_recent_empty_ringtone);
        textView_video_empty_anime1=view.findViewById(R.id.tv_recent_empty_anime1);
        button_ringmore=view.findViewById(R.id.button_more_ring);
        button_wallmore=view.findViewById(R.id.button_more_wall);
        button_videoanime=view.findViewById(R.id.button_more_anime);
        button_videofilmbioskop=view.findViewById(R.id.button_more_filmbioskop);
        button_videokorea=view.findViewById(R.id.button_more_korea);
        button_videoanime1=view.findViewById(R.id.button_more_anime1);
        button_videokarma=view.findViewById(R.id.button_more_karma);
        button_videohiburan=view.findViewById(R.id.button_more_hiburan);
        button_videoftvsctv=view.findViewById(R.id.button_more_ftvsctv);
        imgAnime = view.findViewById(R.id.imgAnime);
        imgFilmBioskop = view.findViewById(R.id.imgFilmBioskop);
        imgKorea = view.findViewById(R.id.imgKorea);
        imgKarma = view.findViewById(R.id.imgKarma);
        imgHiburan = view.findViewById(R.id.imgHiburan);
        imgFtvSctv = view.findViewById(R.id.imgFtvSctv);
        rv_wall = (RecyclerView) view.findViewById(R.id.rv_home_wallpaper);
        rv_ringtone = (RecyclerView) view.findViewById(R.id.rv_home_ringtone);
               anime1 = (ClickableViewPager) view.findViewById(R.id.vp_home_anime1);

        // Padding of 20 px per side, combined with clipToPadding false and a 20 px page margin,
        // lets the edges of neighbouring pages show beside the current one.
        anime1.setPadding(20, 0, 20, 0);
        anime1.setClipToPadding(false);
        anime1.setPageMargin(20);
        anime1.setClipChildren(false);

        // Each RecyclerView needs its own LayoutManager, because a RecyclerView rejects a
        // LayoutManager that is already attached to another one.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        rv_wall.setLayoutManager(linearLayoutManager);
        rv_ringtone.setLayoutManager(linearLayoutManager2);

        rv_wall.setHasFixedSize(true);
        rv_ringtone.setHasFixedSize(true);

        // Without a network the load never starts. Adapters stay null and the sections and
        // empty-text views keep their layout defaults.
        if(methods.isNetworkAvailable())
        {
            loadHomeApiAnime();
        }else{
            Toast.makeText(getActivity(),getResources().getString(R.string.net_not_conn),Toast.LENGTH_SHORT).show();
        }

        // The "more" buttons open the full wallpaper and ringtone screens directly, without
        // showInterAd.
        button_wallmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),MainWallpaper.class);
                startActivity(intent);
            }
        });

        button_ringmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),RingtoneActivity.class);
                startActivity(intent);

            }
        });

        // Each category listener resets all seven flags before opening VideosActivity, so only the
        // chosen category is true, whatever an earlier tap set.
        button_videohiburan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = false;
                iskorea = false;
                iskarma = false;
                ishiburan = true;
                isftvsctv = false;
                isarmybts = false;
                gotoVideo();
            }

        });

        button_videoftvsctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = false;
                iskorea = false;
                iskarma = false;
                ishiburan = false;
                isftvsctv = true;
                isarmybts = false;
                gotoVideo();
            }

        });

        button_videoanime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = true;
                isfilmbioskop = false;
                iskorea = false;
                iskarma = false;
                ishiburan = false;
                isarmybts = false;
                isftvsctv = false;
                gotoVideo();
            }

        });

        button_videofilmbioskop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = true;
                iskorea = false;
                iskarma = false;
                isftvsctv = false;
                isarmybts = false;
                ishiburan = false;
                gotoVideo();
            }

        });

        // Sets the same flags as button_videoanime, so both buttons lead to the anime category.
        button_videoanime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isanime = true;
                isfilmbioskop = false;
                iskorea = false;
                iskarma = false;
                isftvsctv = false;
                isarmybts = false;
                ishiburan = false;
                gotoVideo();
            }

        });

        button_videokorea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = false;
                iskorea = true;
                isarmybts = false;
                iskarma = false;
                isftvsctv = false;
                ishiburan = false;


                gotoVideo();

            }

        });

        button_videokarma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = false;
                iskorea = false;
                isftvsctv = false;
                isarmybts = false;
                iskarma = true;
                ishiburan = false;
                gotoVideo();

            }

        });

        // The category labels repeat the flag settings of their matching buttons, so tapping a
        // label or its button has the same effect.
        imgKarma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = false;
                iskorea = false;
                iskarma = true;
                isarmybts = false;
                isftvsctv = false;
                ishiburan = false;
                gotoVideo();

            }

        });

        imgHiburan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = false;
                iskorea = false;
                iskarma = false;
                isftvsctv = false;
                isarmybts = false;
                ishiburan = true;

                gotoVideo();

            }

        });

        imgFtvSctv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = false;
                iskorea = false;
                isarmybts = false;
                iskarma = false;
                isftvsctv = true;
                ishiburan = false;


                gotoVideo();

            }

        });

        imgKorea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = false;
                iskorea = true;
                iskarma = false;
                isarmybts = false;
                isftvsctv = false;
                ishiburan = false;


                gotoVideo();

            }

        });

        imgFilmBioskop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = false;
                isfilmbioskop = true;
                iskorea = false;
                isarmybts = false;
                iskarma = false;
                ishiburan = false;
                isftvsctv = false;

                gotoVideo();

            }

        });

        imgAnime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isanime = true;
                isfilmbioskop = false;
                iskorea = false;
                isarmybts = false;
                isftvsctv = false;
                iskarma = false;
                ishiburan = false;

                gotoVideo();

            }

        });

        // Only ringtone rows get a tap handler here; the position goes to showInterAd with the
        // "ringtone" type, and the listener above resolves it.
        rv_ringtone.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position)
            {
                methods.showInterAd(position,"ringtone");
            }
        }));

        // Page taps go through showInterAd with the "video" type, which indexes the copied video
        // list.
        anime1.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

      methods.showInterAd(position,"video");

            }
        });

        return view;
    }

    /**
     * Opens the video screen; callers set the category flags before calling it.
     */
    public void gotoVideo() {
        startActivity(new Intent(getActivity(),VideosActivity.class));
    }

    /**
     * Clears whatever items are already in the menu, both when it is created and each time it is
     * prepared, so the home screen shows no option items.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * LoadHome runs with Constant.URL_HOME. onStart shows the dialog, and onEnd receives a success
     * code plus one list each for wallpapers, videos and ringtones.
     */
    private void loadHomeApiAnime() {
        LoadHome loadHome=new LoadHome(new HomeListener() {
            @Override
            public void onStart() {

                progressDialog.show();
            }

            @Override
            public void onEnd(String success, ArrayList<ItemWallpaper> arrayListWall, ArrayList<ItemVideos> arrayListVideo, ArrayList<ItemRingtone> arrayListRing) {
                // The task can finish after the fragment has lost its activity. In that case all
                // UI work is skipped, including dismissing the dialog, because getActivity() would
                // be null.
                if(getActivity()!=null)
                {
                    progressDialog.dismiss();
                    // Only the code "1" counts as success; any other value shows the
                    // server-connection toast and leaves the lists and adapters untouched.
                    if(success.equals("1"))
                    {

                        // Results are appended to the static lists, which start empty after
                        // onCreateView. The adapters below are then built over these same list
                        // objects.
                        arrayList_wallpaper.addAll(arrayListWall);
                        arrayList_ringtone.addAll(arrayListRing);
                        arrayList_videos.addAll(arrayListVideo);

                        adapterWallpaper=new AdapterWallpaper(getActivity(),arrayList_wallpaper);
                        rv_wall.setAdapter(adapterWallpaper);

                        // Each section shows either its list or its empty-text view, never both.
                        // For example, zero wallpapers hides rv_wall and shows
                        // textView_empty_wall.
                        if(arrayList_wallpaper.size()==0)
                        {
                            rv_wall.setVisibility(View.GONE);
                            textView_empty_wall.setVisibility(View.VISIBLE);
                        }else{
                            rv_wall.setVisibility(View.VISIBLE);
                            textView_empty_wall.setVisibility(View.GONE);
                        }

                        adapterRingtone=new AdapterRingtone(getActivity(),arrayList_ringtone);
                        rv_ringtone.setAdapter(adapterRingtone);

                        if(arrayList_ringtone.size()==0)
                        {
                            rv_ringtone.setVisibility(View.GONE);
                            textView_empty_ringtone.setVisibility(View.VISIBLE);
                        }else{
                            rv_ringtone.setVisibility(View.VISIBLE);
                            textView_empty_ringtone.setVisibility(View.GONE);
                        }

                        // The pager adapter is built over the static video list, the same list the
                        // "video" click callback copies from.
                        adapterVideoPager=new AdapterVideoPager(getActivity(),arrayList_videos);
                        anime1.setAdapter(adapterVideoPager);

                        if(arrayList_videos.size()==0)
                        {
                            anime1.setVisibility(View.GONE);
                            textView_video_empty_anime1.setVisibility(View.VISIBLE);
                        }else{
                            anime1.setVisibility(View.VISIBLE);
                            textView_video_empty_anime1.setVisibility(View.GONE);
                        }

                    }
                    else{
                        Toast.makeText(getActivity(),getResources().getString(R.string.server_no_conn),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        loadHome.execute(Constant.URL_HOME);
    }

    /**
     * The adapters are null until a successful load has finished, hence the checks. Only the
     * wallpaper and video adapters are redrawn on return to this screen; the ringtone adapter is
     * not refreshed here.
     */
    @Override
    public void onResume() {

        if(adapterWallpaper!=null)
        {
            adapterWallpaper.notifyDataSetChanged();
        }
        if(adapterVideoPager!=null)
        {
            adapterVideoPager.notifyDataSetChanged();
        }
        super.onResume();
    }
}
