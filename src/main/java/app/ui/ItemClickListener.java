/*
 * Handles a click on a topic row in MainListAdapter. It opens TextExpActivity with that topic's
 * image and its titles and explanations in three languages. If the adapter holds a loaded
 * interstitial ad, the ad is shown first and navigation waits for its dismissed callback;
 * otherwise navigation happens at once. The adapter's ad field is cleared once the ad shows, so it
 * is never shown twice.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.talvavel.turkmentagamlary.MainActivity;
import com.talvavel.turkmentagamlary.R;
import com.talvavel.turkmentagamlary.TextExpActivity;

public class ItemClickListener
        implements View.OnClickListener {

    public final MainListAdapter adapter;
    /**
     * Fixed when the row is bound, but adapter.items is read only when the intent is built, so
     * this indexes whatever list filter has left at that moment.
     */
    public final int position;

    public ItemClickListener(MainListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        if (adapter.interstitialAd != null) {
            // adapter.context is cast to MainActivity, so the adapter must be built with that
            // activity as its context.
            adapter.interstitialAd.show((MainActivity) adapter.context);
            adapter.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    // The ad can't be used again: drop it and go on as if it had been closed.
                    adapter.interstitialAd = null;
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // This callback navigates, also for a failed show; a new load starts before
                    // navigating so a later click can use a fresh ad.
                    adapter.loadInterstitialAd();
                    view.startAnimation(AnimationUtils.loadAnimation( adapter.context, R.anim.listen_animation));
                    Intent intent = new Intent( adapter.context, TextExpActivity.class);
                    // "id" carries the list position, not an id stored in Topic.
                    intent.putExtra("id", position);
                    intent.putExtra("image",  adapter.items.get(position).imageResId);
                    intent.putExtra("title",  adapter.items.get(position).title);
                    intent.putExtra("title_tm",  adapter.items.get(position).titleTm);
                    intent.putExtra("explanation_tm",  adapter.items.get(position).explanationTm);
                    intent.putExtra("title_ru",  adapter.items.get(position).titleRu);
                    intent.putExtra("explanation_ru",  adapter.items.get(position).explanationRu);
                    intent.putExtra("title_en",  adapter.items.get(position).titleEn);
                    intent.putExtra("explanation_en",  adapter.items.get(position).explanationEn);
                    adapter.context.startActivity(intent);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad shows, so a second click before a new load
                    // finishes navigates directly.
                    adapter.interstitialAd = null;
                }
            });
        } else {
            // Builds the same intent as the dismissed callback, so extra keys added in one branch
            // must be added in the other.
            view.startAnimation(AnimationUtils.loadAnimation( adapter.context, R.anim.listen_animation));
            Intent intent = new Intent( adapter.context, TextExpActivity.class);
            intent.putExtra("id", position);
            intent.putExtra("image",  adapter.items.get(position).imageResId);
            intent.putExtra("title",  adapter.items.get(position).title);
            intent.putExtra("title_tm",  adapter.items.get(position).titleTm);
            intent.putExtra("explanation_tm",  adapter.items.get(position).explanationTm);
            intent.putExtra("title_ru",  adapter.items.get(position).titleRu);
            intent.putExtra("explanation_ru",  adapter.items.get(position).explanationRu);
            intent.putExtra("title_en",  adapter.items.get(position).titleEn);
            intent.putExtra("explanation_en",  adapter.items.get(position).explanationEn);
            adapter.context.startActivity(intent);
        }
    }
}
