package app.ui;

import com.talvavel.turkmentagamlary.MainActivity;

/**
 * Both callbacks set adShown and the bottom-sheet ad view together, keeping the flag in step with
 * what is visible.
 */
public class InterstitialCallback extends d.c.b.a.a.c_2
{

    public final MainActivity activity;

    public InterstitialCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void c(d.c.b.a.a.k error)
    {
        activity.adShown = false;
        activity.bottomSheetAdView.setVisibility(8);
    }

    @Override
    public void f()
    {
        activity.adShown = true;
        activity.bottomSheetAdView.setVisibility(0);
    }
}
