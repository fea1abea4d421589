package app.ui;

import android.view.View;

import com.talvavel.turkmentagamlary.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback
{

    public final MainActivity activity;

    public SheetStateListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset)
    {
    }

    /**
     * Reads the state from the behaviour, not from newState. Values other than 3 and 5 leave the
     * top ad view as it is.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState)
    {
        if(activity.bottomSheetBehavior.getState() == 3)
            activity.mAdView.setVisibility(8);
        if(activity.bottomSheetBehavior.getState() == 5)
            activity.mAdView.setVisibility(0);
    }
}
