/*
 * Holds the MainActivity that HorizontalAdapter's row click casts back to and updates.
 */
package app.ui;

import com.talvavel.turkmentagamlary.MainActivity;

public class ActivitySelection
        implements HorizontalAdapter.SelectionListener {

    public final MainActivity activity;

    public ActivitySelection(MainActivity activity) {
        this.activity = activity;
    }
}
