/*
 * A click listener that closes the given MainActivity by calling finish, whichever view was
 * clicked.
 */
package app.ui;

import android.view.View;

import com.talvavel.turkmentagamlary.MainActivity;

public class FinishClickListener
        implements View.OnClickListener {

    public final MainActivity activity;

    public FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
