/*
 * Sets up the main screen and then waits, for at most 100 rounds, until every laid-out recipe row
 * shows its image. It then prints the toolbar title, the category labels, and each row's title
 * with whether its image arrived. Each round advances Robolectric's clock and also sleeps in real
 * time, because Picasso's work runs partly on its own threads and partly on the main looper.
 */
package com.talvavel.turkmentagamlary;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import app.ui.CategoryItem;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, as a device would, and prints what the main
 * screen shows. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws InterruptedException {
        // Android starts a manifest's content providers with the process; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.talvavel.turkmentagamlary.com.squareup.picasso");
        // setup() takes the activity through create and resume and makes it visible, so the recipe
        // rows are laid out before the loop checks them.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picasso decodes on its own threads and hands each image to the main looper.
        for (int tries = 0; tries < 100 && !imagesShown(activity); tries++) {
            // Its dispatcher batches results after 200 ms of the clock that Robolectric keeps.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            // Real time for Picasso's decode threads, which Robolectric's clock does not drive;
            // 100 tries of 50 ms cap the sleeping at about 5 seconds.
            Thread.sleep(50);
        }
        System.out.println("Toolbar: " + activity.toolbar.getTitle());
        StringBuilder strip = new StringBuilder("Categories:");
        for (CategoryItem item : activity.items) {
            strip.append(" [").append(item.text).append(']');
        }
        System.out.println(strip);
        // Only rows laid out as children are printed, not every item the adapter holds.
        for (int i = 0; i < activity.mainRecyclerView.getChildCount(); i++) {
            View row = activity.mainRecyclerView.getChildAt(i);
            System.out.println("Recipe: " + ((TextView) row.findViewById(R.id.list_text_tm)).getText()
                    + " (image " + (((ImageView) row.findViewById(R.id.TextImage)).getDrawable() != null ? "shown" : "missing") + ")");
        }
    }

    private static boolean imagesShown(MainActivity activity) {
        for (int i = 0; i < activity.mainRecyclerView.getChildCount(); i++) {
            if (((ImageView) activity.mainRecyclerView.getChildAt(i).findViewById(R.id.TextImage)).getDrawable() == null) {
                return false;
            }
        }
        // An empty list counts as not shown, so the loop waits for rows to appear; if none ever
        // do, it runs all 100 tries.
        return activity.mainRecyclerView.getChildCount() > 0;
    }
}
