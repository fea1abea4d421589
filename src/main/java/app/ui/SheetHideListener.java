/*
 * A click listener that hides MainActivity's bottom sheet, so bottomSheetBehavior must be set
 * before any click.
 */
package app.ui;

import android.view.View;

import com.talvavel.turkmentagamlary.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetHideListener
        implements View.OnClickListener {

    public final MainActivity activity;

    public SheetHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
