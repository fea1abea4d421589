/*
 * An app bar offset listener that shows TextExpActivity's title in the collapsing toolbar only
 * while the bar is fully collapsed, and shows a single space otherwise.
 */
package app.ui;

import com.talvavel.turkmentagamlary.R;
import com.talvavel.turkmentagamlary.TextExpActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class TitleOffsetListener
        implements AppBarLayout.OnOffsetChangedListener {

    public final TextExpActivity activity;
    public final CollapsingToolbarLayout layout;
    public boolean titleShown;
    public int totalScrollRange;

    public TitleOffsetListener(TextExpActivity activity, CollapsingToolbarLayout layout) {
        this.activity = activity;
        this.layout = layout;
        titleShown = true;
        // -1 means the range has not been read; it is read on the first callback and kept from
        // then on.
        totalScrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.optionsMenu.findItem(R.id.share);
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // Show the title only while the toolbar is fully collapsed
        if (totalScrollRange + verticalOffset == 0) {
            layout.setTitle(activity.title);
            titleShown = true;
        } else if (titleShown) {
            layout.setTitle(" ");
            titleShown = false;
        }
    }
}
