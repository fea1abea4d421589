/*
 * Follows a recipe row into TextExpActivity: the interstitial shown first, the extras of the
 * intent, the title and three language tabs, sharing, and the collapsing toolbar. Robolectric only
 * records the intents passed to startActivity, so the tests take the recorded intent and build
 * TextExpActivity from it themselves. Ad loading, showing and closing all arrive through the main
 * looper, so where idle is called decides when each of those steps lands.
 */
package com.talvavel.turkmentagamlary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ui.ExplanationFragment;
import app.ui.TabPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class TextExpActivityTest {

    private MainActivity main;

    @Before
    public void start() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talvavel.turkmentagamlary.com.squareup.picasso");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private View row(int position) {
        return main.mainRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a row and opens the recipe screen with the intent that the click started. */
    private TextExpActivity open(int position) {
        // With no ad held, the click starts the recipe at once and skips the show-then-close wait.
        main.adapter.interstitialAd = null;
        row(position).performClick();
        // getNextStartedActivity removes the recorded intent, so each intent is read only once.
        return Robolectric.buildActivity(TextExpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aRowOpensTheRecipeAfterTheLoadedInterstitialIsClosed() {
        // The ad posted during setup has already loaded, because start idled after setup.
        assertNotNull(main.adapter.interstitialAd);
        row(1).performClick();
        // Nothing starts on the click itself; the recipe opens only after the ad's close callback,
        // which the next idle delivers.
        assertNull(shadowOf(main).getNextStartedActivity());
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TextExpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ayran", intent.getStringExtra("title"));
        // The intent carries the title in each language under separate extras, here for row 1.
        assertEquals("Айран", intent.getStringExtra("title_ru"));

        // An ad that fails to show is dropped, and the row still opens its recipe.
        InterstitialAd used = main.adapter.interstitialAd;
        // Showing the same ad again reports a failure when the looper runs.
        used.show(main);
        idle();
        row(0).performClick();
        idle();
        assertEquals("Apricot sherbet", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        // The adapter now holds a different ad object than the one that failed.
        assertNotSame(used, main.adapter.interstitialAd);
    }

    @Test
    public void theRecipeScreenShowsTitleAndThreeLanguageTabsAndItsArrowGoesBack() {
        TextExpActivity recipe = open(0);
        TextView title = recipe.findViewById(R.id.text_title);
        assertEquals("Apricot sherbet", title.getText().toString());
        // The title uses the very Typeface object held in MainActivity.typeface.
        assertSame(MainActivity.typeface, title.getTypeface());

        TabPagerAdapter pages = (TabPagerAdapter) recipe.viewPager.getAdapter();
        String[] labels = {"Türkmen", "Русский", "English"};
        // Each page begins with the recipe title in that language, a newline, then the start of
        // the steps.
        String[] texts = {"Kakadan şerbet\nKakany", "Шербет из кураги\nЗамочите", "Apricot sherbet\nSoak"};
        assertEquals(3, recipe.tabLayout.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], recipe.tabLayout.getTabAt(i).getText().toString());
            assertNotNull(recipe.tabLayout.getTabAt(i).getIcon());
            recipe.viewPager.setCurrentItem(i);
            // Lets the pager attach the page's fragment and build its view before explanationView
            // is read.
            idle();
            // Passes only if getItem returns the fragment the pager attached, not a new one
            // without a view.
            String shown = ((ExplanationFragment) pages.getItem(i)).explanationView.getText().toString();
            assertTrue(shown, shown.startsWith(texts[i]));
        }

        // The toolbar's navigation arrow is an ImageButton child, and clicking it finishes the
        // recipe screen.
        for (int i = 0; i < recipe.toolbar.getChildCount(); i++) {
            if (recipe.toolbar.getChildAt(i) instanceof ImageButton) {
                recipe.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(recipe.isFinishing());
    }

    @Test
    public void shareSendsTheSelectedTabsTextAndTheStoreLink() {
        TextExpActivity recipe = open(1);
        // Selecting tab 1 makes share send the Russian text.
        recipe.tabLayout.getTabAt(1).select();
        shadowOf(recipe).clickMenuItem(R.id.share);
        // Share wraps an ACTION_SEND intent in a chooser, which is recorded instead of started.
        Intent chooser = shadowOf(recipe).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Айран\nВзбейте йогурт"));
        assertTrue(text, text.contains("\nhttps://play.google.com/store/apps/details?id="));
    }

    @Test
    public void theCollapsedToolbarShowsTheTitleAndTheExpandedOneHidesIt() {
        TextExpActivity recipe = open(0);
        CollapsingToolbarLayout layout = recipe.findViewById(R.id.toolbar_layout);
        // Collapses without animation, so one idle is enough for the title to update.
        recipe.appBarLayout.setExpanded(false, false);
        idle();
        assertEquals("Apricot sherbet", layout.getTitle().toString());
        recipe.appBarLayout.setExpanded(true, false);
        idle();
        // When expanded, the toolbar title is a single space rather than the recipe name.
        assertEquals(" ", layout.getTitle().toString());
    }
}
