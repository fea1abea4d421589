/*
 * Mirrors the load result of MainActivity's bottom-sheet banner into that activity. A load shows
 * the banner and sets bottomSheetAdLoaded; a failure hides the banner and clears the flag. Per the
 * tests, back then finishes at once instead of opening the sheet.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.talvavel.turkmentagamlary.MainActivity;

/**
 * Both callbacks set bottomSheetAdLoaded and the bottom-sheet ad view together, keeping the flag in
 * step with what is visible.
 */
public class BottomSheetAdListener extends AdListener
{

    public final MainActivity activity;

    public BottomSheetAdListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        activity.bottomSheetAdLoaded = false;
        // GONE rather than INVISIBLE, so the failed banner takes no room in the sheet.
        activity.bottomSheetAdView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded()
    {
        activity.bottomSheetAdLoaded = true;
        activity.bottomSheetAdView.setVisibility(View.VISIBLE);
    }
}
