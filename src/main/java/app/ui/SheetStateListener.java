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
     * Reads the state from the behaviour, not from newState. States other than expanded and hidden
     * leave the top ad view as it is.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState)
    {
        if(activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
            activity.mAdView.setVisibility(View.GONE);
        if(activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN)
            activity.mAdView.setVisibility(View.VISIBLE);
    }
}
