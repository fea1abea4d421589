/*
 * Shows a drawer-based home screen of recipe categories and, for the selected category, a
 * searchable list of recipes, with titles kept in four language variants. onCreate first settles
 * the interface language from a Languages table, recreating the activity when the stored choice
 * differs from the current locale. It then builds a horizontal category strip whose first category
 * fills the vertical list through setupSubItems, and loads banner ads. It also wires an exit
 * bottom sheet that the back button opens, but only once its ad has loaded. The shared static
 * typeface is also read by the explanation screen.
 */
package com.talvavel.turkmentagamlary;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

import app.ui.ActivitySelection;
import app.ui.BottomSheetAdListener;
import app.ui.CategoryItem;
import app.ui.FinishClickListener;
import app.ui.HorizontalAdapter;
import app.ui.LanguageDialogListener;
import app.ui.MainListAdapter;
import app.ui.SheetHideListener;
import app.ui.SheetStateListener;
import app.ui.Topic;
import app.ui.recipes.data.DatabaseHelper;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Closed by the back button before any exit handling, and its toggle draws the hamburger icon
     * on the toolbar.
     */
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    /**
     * Rebuilt on every setupSubItems call; the search listener filters whichever adapter is
     * current.
     */
    public MainListAdapter adapter;
    public RecyclerView mainRecyclerView, recyclerView;
    /**
     * Parallel 7-entry arrays, one per category in the strip's order (drinks, milk, flour, soup,
     * hot dishes, salad, tasty); each inner array holds title pairs consumed two at a time.
     */
    public String[][] titles, titlesRu, titlesTm, titlesEn;
    /**
     * Typed-array resource ids of recipe images, indexed like the title arrays.
     */
    public int[] imageArrayIds;
    public ArrayList<CategoryItem> items;
    public SearchView searchView;
    /**
     * Static so other activities can reuse the font without loading the asset again.
     */
    public static Typeface typeface;
    public AdView mAdView, bottomSheetAdView;
    /**
     * Built once and shared by both ad views.
     */
    public AdRequest adRequest;
    public DatabaseHelper db;

    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Gates the exit sheet in onBackPressed; while false, back finishes immediately.
     */
    public boolean bottomSheetAdLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draver_activity);

        db = new DatabaseHelper(this);

        // Only the row count is needed here, to tell a first launch (empty table) from a later
        // one.
        SQLiteDatabase sldb = db.getReadableDatabase();
        Cursor cursor =  sldb.rawQuery("SELECT * FROM Languages", null);
        int count = cursor.getCount();
        sldb.close();
        cursor.close();
        // First launch stores a language index from the device locale: "tr_TR" gives 0, "ru_RU"
        // gives 1, and any other locale gives 2 (English).
        if (count == 0){
            if (getResources().getConfiguration().locale.toString().equals("tr_TR")){
                db.addLanguage(0);
            } else if (getResources().getConfiguration().locale.toString().equals("ru_RU")){
                db.addLanguage(1);
            } else{
                db.addLanguage(2);
            }
        } else{
            // Index 0, 1 and 2 map to "tr", "ru" and "en". changeLanguage recreates the activity,
            // and on that second pass the locale string equals the stored code, so no branch fires
            // again.
            if(db.getLanguage(1) == 0 && !getResources().getConfiguration().locale.toString().equals("tr")){
                changeLanguage("tr");
            } else if (db.getLanguage(1) == 1 && !getResources().getConfiguration().locale.toString().equals("ru")){
                changeLanguage("ru");
            } else if (db.getLanguage(1) == 2 && !getResources().getConfiguration().locale.toString().equals("en")){
                changeLanguage("en");
            }
        }

        AppBarLayout appBarLayout = findViewById(R.id.main_appbar);

        toolbar = findViewById(R.id.main_toolbar);

        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        // syncState after registering keeps the toolbar icon in step with whether the drawer is
        // already open.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Loaded once per onCreate into the static field that TextExpActivity reads.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/times.ttf");



        titles = new String[][]{getResources().getStringArray(R.array.title_drinks), getResources().getStringArray(R.array.title_milk),
                getResources().getStringArray(R.array.title_flour), getResources().getStringArray(R.array.title_soup),
                getResources().getStringArray(R.array.title_hot_dishes), getResources().getStringArray(R.array.title_salad),
                getResources().getStringArray(R.array.title_tasty)};

        titlesRu = new String[][]{getResources().getStringArray(R.array.title_drinks_ru), getResources().getStringArray(R.array.title_milk_ru),
                getResources().getStringArray(R.array.title_flour_ru), getResources().getStringArray(R.array.title_soup_ru),
                getResources().getStringArray(R.array.title_hot_dishes_ru), getResources().getStringArray(R.array.title_salad_ru),
                getResources().getStringArray(R.array.title_tasty_ru)};

        titlesTm = new String[][]{getResources().getStringArray(R.array.title_drinks_tm), getResources().getStringArray(R.array.title_milk_tm),
                getResources().getStringArray(R.array.title_flour_tm), getResources().getStringArray(R.array.title_soup_tm),
                getResources().getStringArray(R.array.title_hot_dishes_tm), getResources().getStringArray(R.array.title_salad_tm),
                getResources().getStringArray(R.array.title_tasty_tm)};

        titlesEn = new String[][]{getResources().getStringArray(R.array.title_drinks_en), getResources().getStringArray(R.array.title_milk_en),
                getResources().getStringArray(R.array.title_flour_en), getResources().getStringArray(R.array.title_soup_en),
                getResources().getStringArray(R.array.title_hot_dishes_en), getResources().getStringArray(R.array.title_salad_en),
                getResources().getStringArray(R.array.title_tasty_en)};

        imageArrayIds = new int[]{R.array.title_img_drinks, R.array.title_img_milk,
                R.array.title_img_flour, R.array.title_img_soup,
                R.array.title_img_hot_dishes, R.array.title_img_salad,
                R.array.title_img_tasty};

        /*Menu recycler view items here*/

        int[] MyImageList = new int[]{R.drawable.kakadylan_sherbet, R.drawable.gechi_chaly, R.drawable.kulche, R.drawable.turkmen_chorbasy,
                R.drawable.goyun_etinden_palaw, R.drawable.hiyar_pomidor_ishdaachar, R.drawable.ak_halwa
        };

        String[] MyItemList = getResources().getStringArray(R.array.titles);

        recyclerView = findViewById(R.id.recycler_view);
        items = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Fixed at 7 to match MyImageList, so the titles array must supply at least 7 strings.
        for (int i = 0; i < 7; i++) {
            CategoryItem menuItem = new CategoryItem();
            menuItem.imageRes = MyImageList[i];
            menuItem.text = MyItemList[i];

            items.add(menuItem);
        }
        HorizontalAdapter horizontalAdapter = new HorizontalAdapter(getApplicationContext(), items);
        recyclerView.setAdapter(horizontalAdapter);
        // Tapping a category goes through this listener, which receives the activity.
        horizontalAdapter.listener = new ActivitySelection(this);
        // Starts the list on the first category (drinks) before the user picks one.
        setupSubItems(imageArrayIds[0], titles[0], titlesRu[0], titlesTm[0], titlesEn[0]);

        // find banner ad
        mAdView = findViewById(R.id.adView);

        // admob ad request
        Bundle extras = new Bundle();
        // AdMob network extra that limits served ads to content rated G.
        extras.putString("max_ad_content_rating", "G");

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adRequest = builder.build();

        // request ad
        mAdView.loadAd(adRequest);

        // Keeps the banner hidden unless an ad actually arrives, so a failed load leaves no empty
        // space.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mAdView.setVisibility(View.GONE);
            }
        });

        final RelativeLayout exitContainerLayout = findViewById(R.id.exit_bottom_sheet_container);
        ViewGroup.LayoutParams layoutParams = exitContainerLayout.getLayoutParams();
        // Fails fast with a clear exception if the layout does not give the exit container a
        // BottomSheetBehavior inside a CoordinatorLayout, since back handling depends on it.
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams behavior = (CoordinatorLayout.LayoutParams) layoutParams;
            CoordinatorLayout.Behavior bottomSheetBehavior = behavior.getBehavior();
            if (bottomSheetBehavior instanceof BottomSheetBehavior) {
                this.bottomSheetBehavior = (BottomSheetBehavior) bottomSheetBehavior;
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        final TextView exitTextView = findViewById(R.id.bottom_sheet_exit_text);
        TextView cancelTextView = findViewById(R.id.bottom_sheet_cancel_text);
        bottomSheetAdView = findViewById(R.id.bottomSheetAdView);
        // The sheet's ad is requested at startup so it can be ready before the user presses back.
        bottomSheetAdView.loadAd(adRequest);

        bottomSheetAdView.setAdListener(new BottomSheetAdListener(this));

        exitTextView.setOnClickListener(new FinishClickListener(this));


        cancelTextView.setOnClickListener(new SheetHideListener(this));
        bottomSheetBehavior.setBottomSheetCallback(new SheetStateListener(this));
        // Hidden at start; onBackPressed expands it.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Turns one category's resources into Topic rows and installs a new MainListAdapter. The loop
     * reads titles as pairs, i and i+1, and adds an extra i++ so i advances by two while j
     * advances by one. Example: a 6-entry Turkmen array gives Topics from indexes (0,1), (2,3) and
     * (4,5), using drawables 0, 1 and 2. The Turkmen array's length drives the loop, so the other
     * arrays must be at least that long and must hold the same pairs.
     */
    public final void setupSubItems(int mArrayImages, String[] mArrayTitles, String[] mArrayTitlesRu,
                               String[] mArrayTitlesTm, String[] mArrayTitlesEn) {
        TypedArray ta = getResources().obtainTypedArray(mArrayImages);
        int n = ta.length();
        int drawables[] = new int[ta.length()];
        for (int i = 0; i < n; ++i) {
            // Yields -1 for an entry that is not a resource reference.
            int id = ta.getResourceId(i, -1);
            drawables[i] = id;
        }
        // A TypedArray must be recycled after use; the ids have already been copied into
        // drawables.
        ta.recycle();

        ArrayList<Topic> topics = new ArrayList<>();
        int j = 0;
        for (int i = 0; i < mArrayTitlesTm.length; i++) {
            topics.add(new Topic(0, drawables[j], mArrayTitles[i],
                    mArrayTitles[i + 1], mArrayTitlesRu[i],
                    mArrayTitlesRu[i + 1], mArrayTitlesTm[i],
                    mArrayTitlesTm[i + 1], mArrayTitlesEn[i],
                    mArrayTitlesEn[i + 1], 0));

            i++;
            j++;
        }
        mainRecyclerView = findViewById(R.id.main_recyclerView);
        // Disabled so the list scrolls with its parent rather than on its own.
        mainRecyclerView.setNestedScrollingEnabled(false);

        adapter = new MainListAdapter(this, topics);
        mainRecyclerView.setHasFixedSize(true);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mainRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only then considers the exit sheet or finishing.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (bottomSheetAdLoaded) {
                /** Show the exit bottom sheet as the user presses the back button */
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                /** Finish the activity */
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem item = menu.findItem(R.id.search);
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(getString(R.string.search));
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Typing filters live; an empty or null query is passed as "" so the adapter gets a
        // non-null filter string.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false lets the SearchView apply its default submit handling after the
                // keyboard focus is dropped.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    adapter.filter("");
                } else {
                    adapter.filter(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy, matching the pause/resume pairing below.
        mAdView.destroy();
        bottomSheetAdView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            // Consumed here because the search item works through its action view, not a click.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.language) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.language)
                    .setSingleChoiceItems(R.array.languages, db.getLanguage(1), new LanguageDialogListener(this))
                    .show();
        }
        // Returning false leaves the drawer item unselected.
        return false;
    }

    @Override
    public void onPause() {
        mAdView.pause();
        bottomSheetAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAdView.resume();
        bottomSheetAdView.resume();
        super.onResume();
    }

    /**
     * Sets the JVM default locale and the base context's resource configuration, then recreate()
     * re-runs onCreate so every string is loaded again in the new language.
     */
    public final void changeLanguage(String lang){

        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        recreate();
    }
}
