/*
 * Shows a full-screen menu of 22 wallpaper category buttons over an animated background and
 * records which category was tapped before opening WallpaperActivity. onCreate binds each button
 * to a handler method of the same name. Each handler sets its own public static flag true and the
 * other 21 false, then calls goTo. goTo calls showInterstitialAd on the shared Methods helper and
 * starts WallpaperActivity with no extras, so the static flags are the only selection data this
 * class hands on, and they must be written before goTo runs. Back presses also pass through the
 * Methods helper before leaving.
 */
package com.gardedex.myapps;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.gardedex.utils.Methods;

public class MainWallpaper extends AppCompatActivity {

    /**
     * View references filled in onCreate; they hold no selection state, which lives only in the
     * static flags below.
     */
    Button btnAircrafts, btnAnimals, btnAnime, btnAbstract, btnCars, btnCartoon, btnCelebrities, btnArchitecture, btnJewelry, btnLogos;
    Button btnLoves, btnMotorcycles, btnMovie, btnMotivational, btnMusic, btnNature, btnOther, btnSuperhero;
    Button btnSpace, btnSport, btnTechnology, btnGames;
    /**
     * Root of the layout; its background drawable is the animation that onCreate starts.
     */
    ScrollView rootLayoutWall;
    /**
     * Kept as a field after start(); it is the ScrollView's own background, not a separately
     * created drawable.
     */
    AnimationDrawable animationDrawable;
    /**
     * Built in onCreate with this activity as argument; goTo and onBackPressed both use it, so
     * neither may run before onCreate.
     */
    Methods methods;

    /**
     * Selected-category flags, static so they outlive this activity instance and can be read
     * without a reference to it. They are boxed Booleans, so until some handler first runs in the
     * process each is null rather than false; after any handler exactly one is true.
     */
    public static Boolean architecture, loves, superhero, technology, sport;
    public static Boolean abstracts, animals, anime, celebrities, music, games;
    public static Boolean jewelry, aircraft, cars, nature, space, motorcycles;
    public static Boolean logos, motivational, movie, cartoon, other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set first: findViewById before setContentView finds nothing and
        // returns null.
        setContentView(R.layout.activity_main_wallpaper);
        // Hides the status bar for this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        methods = new Methods(this);
        // Runs once per creation of the activity, before any click can reach goTo or a back press
        // can reach onBackPressed.
        methods.loadInterstitialAd();

        // The cast assumes this id is a ScrollView in the layout; any other view type throws
        // ClassCastException here.
        rootLayoutWall = (ScrollView) findViewById(R.id.rootLayoutWall);

        btnAnime = (Button) findViewById(R.id.btnAnime);
        btnAbstract = (Button) findViewById(R.id.btnAbstract);
        btnArchitecture = (Button) findViewById(R.id.btnArchitecture);

        btnAircrafts = (Button) findViewById(R.id.btnAircrafts);
        btnAnimals = (Button) findViewById(R.id.btnAnimals);
        btnCars = (Button) findViewById(R.id.btnCars);

        btnCartoon = (Button) findViewById(R.id.btnCartoon);
        btnCelebrities = (Button) findViewById(R.id.btnCelebrities);
        btnJewelry = (Button) findViewById(R.id.btnJewelry);

        btnLogos = (Button) findViewById(R.id.btnLogos);
        // Field and id names differ here: btnLoves is bound to the view with id btnLove.
        btnLoves = (Button) findViewById(R.id.btnLove);
        btnMotorcycles = (Button) findViewById(R.id.btnMotorcycles);

        btnMovie = (Button) findViewById(R.id.btnMovie);
        btnMotivational = (Button) findViewById(R.id.btnMotivational);
        btnMusic = (Button) findViewById(R.id.btnMusic);

        btnNature = (Button) findViewById(R.id.btnNature);
        btnOther = (Button) findViewById(R.id.btnOther);
        btnSuperhero = (Button) findViewById(R.id.btnSuperhero);

        btnGames = (Button) findViewById(R.id.btnGames);
        btnSpace = (Button) findViewById(R.id.btnSpace);
        // Likewise btnSport is bound to the view with id btnSports.
        btnSport = (Button) findViewById(R.id.btnSports);
        btnTechnology = (Button) findViewById(R.id.btnTechnology);

        //Load animation background
        animationDrawable = (AnimationDrawable) rootLayoutWall.getBackground();
        // 3000 ms gives each incoming frame a 3-second fade-in, and the next line gives the
        // outgoing frame the same 3-second fade-out.
        animationDrawable.setEnterFadeDuration(3000);
        animationDrawable.setExitFadeDuration(3000);
        // The background only starts cycling frames once this is called.
        animationDrawable.start();

        //onClickListener untuk button anime dll
        btnAnime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener only delegates, so calling a category handler directly has the
                // same effect as tapping its button.
                btnAnime();
            }
        });
        btnAbstract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAbstract();
            }
        });
        btnArchitecture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnArchitecture();
            }
        });
        btnAircrafts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAircrafts();
            }
        });
        btnAnimals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAnimals();
            }
        });
        btnCars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCars();
            }
        });
        btnCartoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCartoon();
            }
        });
        btnCelebrities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCelebrities();
            }
        });
        // Games is wired between Celebrities and Jewelry although its lookup sits apart from them;
        // wiring order does not change behaviour.
        btnGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGames();
            }
        });
        btnJewelry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnJewelry();
            }
        });
        btnLogos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLogos();
            }
        });
        btnLoves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLoves();
            }
        });
        btnMotorcycles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMotorcycles();
            }
        });
        btnMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMovie();
            }
        });
        btnMotivational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMotivational();
            }
        });
        btnMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMusic();
            }
        });
        btnNature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnNature();
            }
        });
        btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOther();
            }
        });
        btnSuperhero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSuperhero();
            }
        });
        btnSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSpace();
            }
        });
        btnSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSport();
            }
        });
        btnTechnology.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTechnology();
            }
        });

    }

    //Method untuk goTo next activity
    public void goTo(){
        // Called only after a handler has updated the flags; the ad call comes before the new
        // activity is started.
        methods.showInterstitialAd();
        // An explicit intent without extras: the category reaches WallpaperActivity only through
        // the static flags.
        Intent moveToNextActivity = new Intent(this, WallpaperActivity.class);
        // No finish() call follows, so this menu is not closed when the next activity opens.
        startActivity(moveToNextActivity);
    }

    /**
     * Anime: sets anime true and the other 21 flags false. Every flag is written, not only the
     * last one chosen, because the statics keep their values across visits; after tapping Cars and
     * then Anime, cars would otherwise stay true alongside anime.
     */
    public void btnAnime(){
        anime = true;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        // goTo runs last so that the activity it starts sees the flags already updated.
        goTo();
    }

    /**
     * Abstract: the flag is named abstracts because abstract is a reserved Java keyword.
     */
    public void btnAbstract(){
        anime = false;
        abstracts = true;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }
    /**
     * Architecture: every handler assigns all 22 flags in the same order, so a new category needs
     * a line added to each handler as well as its own handler.
     */
    public void btnArchitecture(){
        anime = false;
        abstracts = false;
        architecture = true;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Aircraft: the button field is btnAircrafts but the flag it sets is the singular aircraft.
     */
    public void btnAircrafts(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = true;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Animals: reached from the view with id btnAnimals; afterwards animals is the only true flag.
     */
    public void btnAnimals(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = true;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Cars: cars becomes the single true flag before goTo.
     */
    public void btnCars(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = true;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Cartoon: clears any earlier choice, including one made in an earlier visit to this menu, and
     * marks cartoon.
     */
    public void btnCartoon(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = true;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Celebrities: only celebrities is true after this runs.
     */
    public void btnCelebrities(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = true;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Games: only games is true after this runs.
     */
    public void btnGames(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = true;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Jewelry: only jewelry is true after this runs.
     */
    public void btnJewelry(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = true;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Logos: only logos is true after this runs.
     */
    public void btnLogos(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = true;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Loves: reached from the view with id btnLove; sets the loves flag alone to true.
     */
    public void btnLoves(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = true;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Motorcycles: only motorcycles is true after this runs.
     */
    public void btnMotorcycles(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = true;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Movie: only movie is true after this runs.
     */
    public void btnMovie(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = true;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Motivational: only motivational is true after this runs.
     */
    public void btnMotivational(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = true;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Music: only music is true after this runs.
     */
    public void btnMusic(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = true;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Nature: only nature is true after this runs.
     */
    public void btnNature(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = true;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Other: handled exactly like the named categories; only the other flag is true afterwards.
     */
    public void btnOther(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = true;
        superhero = false;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Superhero: only superhero is true after this runs.
     */
    public void btnSuperhero(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = true;
        space = false;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Space: only space is true after this runs.
     */
    public void btnSpace(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = true;
        sport = false;
        technology = false;

        goTo();
    }

    /**
     * Sport: reached from the view with id btnSports and sets the singular sport flag.
     */
    public void btnSport(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = true;
        technology = false;

        goTo();
    }

    /**
     * Technology: the last handler; like the rest, it leaves exactly one flag true.
     */
    public void btnTechnology(){
        anime = false;
        abstracts = false;
        architecture = false;
        aircraft = false;
        animals = false;
        cars = false;
        cartoon = false;
        celebrities = false;
        games = false;
        jewelry = false;
        logos = false;
        loves = false;
        motorcycles = false;
        movie = false;
        motivational = false;
        music = false;
        nature = false;
        other = false;
        superhero = false;
        space = false;
        sport = false;
        technology = true;

        goTo();
    }

    @Override
    public void onBackPressed() {
        // The ad call comes before super.onBackPressed(), which by default finishes this activity;
        // the category flags keep their last values.
        methods.showInterstitialAd();
        super.onBackPressed();
    }
}
