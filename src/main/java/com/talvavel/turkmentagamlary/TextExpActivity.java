/*
 * Shows one recipe from the values passed in its launch intent: a header image, an HTML title in
 * the shared typeface, and three tabs holding the Turkmen, Russian and English
 * title-plus-explanation texts. The explanations array is filled in the same order as the tabs, so
 * the selected tab position picks the text that the share action sends. The collapsing toolbar
 * behaviour is attached only after the options menu exists, and a banner ad shows only when it
 * loads.
 */
package com.talvavel.turkmentagamlary;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ui.ExplanationFragment;
import app.ui.TabPagerAdapter;
import app.ui.TitleOffsetListener;

public class TextExpActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    /**
     * Stored before the offset listener is created, which gets this activity.
     */
    public Menu optionsMenu;
    public AdView adView;
    public String title;
    /**
     * Index 0, 1 and 2 hold Turkmen, Russian and English text, matching the tab order set in
     * onCreate.
     */
    public String[] explanations = new String[3];


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_exp_activity);

        appBarLayout = findViewById(R.id.app_bar);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow acts like the system back button.
                onBackPressed();
            }
        });

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        Intent i = getIntent();
        i.getExtras().getInt("id");

        RelativeLayout imageLayout = findViewById(R.id.text_image);
        imageLayout.setBackgroundResource(i.getExtras().getInt("image"));

        TextView textView = findViewById(R.id.text_title);
        textView.setText(Html.fromHtml(i.getExtras().getString("title")));
        textView.setTypeface(MainActivity.typeface);
        // Plain-text form of the HTML title.
        title = String.valueOf(Html.fromHtml(i.getExtras().getString("title")));

        // Each tab's content is the language's title, an HTML line break, then its explanation;
        // the same string is kept in explanations for sharing.
        ExplanationFragment explanationFragment = ExplanationFragment.newInstance(i.getExtras().getString("title_tm") + "<br/>" + i.getExtras().getString("explanation_tm"));
        explanations[0] = i.getExtras().getString("title_tm") + "<br/>" + i.getExtras().getString("explanation_tm");
        String fragmentTitle = getResources().getString(R.string.turkmen);
        pagerAdapter.fragments.add(explanationFragment);
        pagerAdapter.titles.add(fragmentTitle);

        explanationFragment = ExplanationFragment.newInstance(i.getExtras().getString("title_ru") + "<br/>" + i.getExtras().getString("explanation_ru"));
        explanations[1] = i.getExtras().getString("title_ru") + "<br/>" + i.getExtras().getString("explanation_ru");
        fragmentTitle = getResources().getString(R.string.russian);
        pagerAdapter.fragments.add(explanationFragment);
        pagerAdapter.titles.add(fragmentTitle);

        explanationFragment = ExplanationFragment.newInstance(i.getExtras().getString("title_en") + "<br/>" + i.getExtras().getString("explanation_en"));
        explanations[2] = i.getExtras().getString("title_en") + "<br/>" + i.getExtras().getString("explanation_en");
        fragmentTitle = getResources().getString(R.string.english);
        pagerAdapter.fragments.add(explanationFragment);
        pagerAdapter.titles.add(fragmentTitle);

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // Positions 0 to 2 exist because exactly three fragments were added above; icons follow
        // the Turkmen, Russian, English order.
        tabLayout.getTabAt(0).setIcon(R.drawable.tm_flag);
        tabLayout.getTabAt(1).setIcon(R.drawable.rus_flag);
        tabLayout.getTabAt(2).setIcon(R.drawable.uk_flag);

       adView = findViewById(R.id.adView_exp);
        // admob ad request
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdRequest adRequest = builder.build();

        // request ad
        adView.loadAd(adRequest);

        // The banner stays hidden unless an ad loads, so a failed request leaves no gap.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.text_exp_menu, menu);

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        // Registered here rather than in onCreate so optionsMenu is already set when the listener
        // runs.
        appBarLayout.addOnOffsetChangedListener(new TitleOffsetListener(this, collapsingToolbarLayout));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            // The selected tab position indexes explanations; Html.fromHtml turns the stored
            // markup into plain text before the store link is appended.
            shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(explanations[tabLayout.getSelectedTabPosition()]) + "\n" + "https://play.google.com/store/apps/details?id=com.example.turkmentagamlary");
            // The chooser lets the user pick the target app for the text.
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Ad view lifecycle calls run before the matching super calls.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        adView.resume();
        super.onResume();
    }
}
