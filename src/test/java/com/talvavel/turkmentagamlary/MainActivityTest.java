/*
 * Drives MainActivity in Robolectric and checks what a user would see: the category strip and
 * recipe list, search filtering, the stored language and the restart when it changes, and the
 * back-button path through the drawer and the exit bottom sheet. Each test begins with a freshly
 * set-up activity and reads the public fields of the activity and its adapters directly. The main
 * looper is paused, so idle moves its clock on, and posted work such as ad callbacks and the
 * restart runs before the assertions.
 */
package com.talvavel.turkmentagamlary;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.BottomSheetAdListener;
import app.ui.HorizontalAdapter;
import app.ui.Topic;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Picasso.get() needs the context that this provider records, so it is registered before
        // setup() binds the recipe rows.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talvavel.turkmentagamlary.com.squareup.picasso");
        // The controller is kept so a test can see it swap in a new instance after the activity
        // recreates itself.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        // Runs every task posted on the main looper with a delay of up to one second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The titles of a title/text pair array, as the list should show them. */
    private static List<String> titlesOf(MainActivity activity, int arrayId) {
        String[] pairs = activity.getResources().getStringArray(arrayId);
        List<String> titles = new ArrayList<>();
        // The arrays alternate title and text, so the even indexes hold the titles: {"Ayran",
        // "Whisk…"} gives ["Ayran"].
        for (int i = 0; i < pairs.length; i += 2) {
            titles.add(pairs[i]);
        }
        return titles;
    }

    private static List<String> shownTitles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's current list, which is the list after filtering, not the rows laid
        // out on screen.
        for (Topic topic : activity.adapter.items) {
            titles.add(topic.title);
        }
        return titles;
    }

    @Test
    public void startShowsSevenCategoriesAndTheFirstOnesRecipesAndStoresTheLocaleCode() {
        assertEquals(7, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(List.of("Apricot sherbet", "Ayran"), shownTitles(activity));
        // Robolectric's default locale is English, so the first start saves code 2 in the row with
        // _id 1.
        assertEquals(2, activity.db.getLanguage(1));
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void startInRussiaStoresOneAndShowsRussianRecipes() {
        // The ru-rRU qualifier makes the device Russian, so the first start stores 1 and the list
        // uses the _ru title array.
        assertEquals(1, activity.db.getLanguage(1));
        assertEquals(titlesOf(activity, R.array.title_drinks_ru), shownTitles(activity));
    }

    @Test
    public void laterStartSwitchesToTheSavedLanguage() {
        // Rewrites the saved row in place instead of adding one, because only the row with _id 1
        // is read.
        activity.db.getWritableDatabase().execSQL("UPDATE Languages SET Language = 0 WHERE _id = 1");
        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // Code 0 gives the locale "tr" and the _tm title array.
        assertEquals("tr", later.get().getResources().getConfiguration().locale.toString());
        assertEquals(titlesOf(later.get(), R.array.title_drinks_tm), shownTitles(later.get()));
    }

    @Test
    public void pickingACategoryShowsItsRecipesAndHighlightsIt() {
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(titlesOf(activity, R.array.title_milk), shownTitles(activity));
        // The adapter records position 1; the picked label turns white and the others stay black.
        assertEquals(1, ((HorizontalAdapter) activity.recyclerView.getAdapter()).selectedPosition);
        TextView picked = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view_icon_text);
        TextView first = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_view_icon_text);
        assertEquals(Color.WHITE, picked.getCurrentTextColor());
        assertEquals(Color.BLACK, first.getCurrentTextColor());
    }

    @Test
    public void searchFiltersByTitleIgnoringCaseAndAnEmptyQueryShowsAll() {
        // With submit false, setQuery only fires the text-change listener; "AYR" still matches
        // "Ayran" because case is ignored.
        activity.searchView.setQuery("AYR", false);
        assertEquals(List.of("Ayran"), shownTitles(activity));
        activity.searchView.setQuery("", false);
        assertEquals(List.of("Apricot sherbet", "Ayran"), shownTitles(activity));
    }

    @Test
    public void choosingRussianStoresItAndRestartsInRussian() {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(R.id.language, 0);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks the second entry, Russian, which passes both position and id as 1.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        idle();
        MainActivity restarted = controller.get();
        // After idling, the controller holds a new instance, so the choice took effect through a
        // restart.
        assertTrue(restarted != activity);
        assertEquals(1, restarted.db.getLanguage(1));
        assertEquals(List.of("Шербет из кураги", "Айран"), shownTitles(restarted));
    }

    @Test
    public void backClosesTheDrawerThenOpensTheExitSheetWhoseButtonsHideOrFinish() {
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and leaves the exit sheet hidden.
        activity.onBackPressed();
        idle();
        // The drawer slides shut as frames are drawn; Robolectric draws none.
        activity.drawerLayout.computeScroll();
        idle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());

        // With the drawer closed, back expands the exit sheet and hides the main banner, mAdView.
        activity.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        assertEquals(View.GONE, activity.mAdView.getVisibility());

        // Cancel hides the sheet again and brings the banner back without finishing.
        activity.findViewById(R.id.bottom_sheet_cancel_text).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, activity.mAdView.getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.bottom_sheet_exit_text).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesWhenTheExitSheetsAdFailed() {
        // Calling the failure directly clears bottomSheetAdLoaded, so back finishes at once
        // instead of opening the sheet.
        new BottomSheetAdListener(activity).onAdFailedToLoad(new LoadAdError());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, activity.bottomSheetAdView.getVisibility());
    }
}
