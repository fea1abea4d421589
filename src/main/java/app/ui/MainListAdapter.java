/*
 * A RecyclerView adapter for the searchable topic list that also keeps an interstitial ad ready
 * for ItemClickListener. Binding fills each row's title, HTML explanation and Picasso-loaded image
 * and gives the row a click listener holding its position. filter refills the shown list from a
 * copy made in the constructor. An ad load starts whenever a view holder is created and again
 * after an ad is dismissed, and the load callback stores either the loaded ad or null.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmentagamlary.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainListAdapter extends RecyclerView.Adapter {

    /**
     * A snapshot of the constructor's list, which filter uses as its source.
     */
    public ArrayList<Topic> allItems;
    public InterstitialAd interstitialAd;
    public Context context;
    public AdRequest adRequest;
    /**
     * Held by reference, so filter's clear and refill also change the caller's list.
     */
    public List<Topic> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainViewHolder myHolder = (MainViewHolder) holder;
        Topic topic = items.get(position);
        myHolder.titleText.setText(topic.title);
        myHolder.explanationText.setText(Html.fromHtml(topic.explanation));
        int imageResId = topic.imageResId;
        // A zero image id throws here, so binding any topic without an image fails.
        if (imageResId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        // Scales the image to 400 by 220, cropping from the centre so it fills that box.
        Picasso.get().load(imageResId).centerCrop().resize(400, 220).into(myHolder.image);
        // A fresh listener on each bind, so a reused holder's row carries the position it was last
        // bound to.
        myHolder.itemLayout.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder mainViewHolder = new MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_item, parent, false));
        // One load per created holder, so several loads can run as the list first fills; whichever
        // callback arrives last sets interstitialAd.
        loadInterstitialAd();
        return mainViewHolder;
    }

    public void filter(String charText) {
        // Both the query and each title are lower-cased in the default locale, so "Ab" matches the
        // title "Cab".
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        // An empty query restores every topic from allItems.
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (Topic topic : allItems) {
                if (topic.title.toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(topic);
                }
            }
        }
        notifyDataSetChanged();
    }

    public final void loadInterstitialAd() {
        Bundle extras = new Bundle();
        // Asks the AdMob adapter for ads rated G, suitable for general audiences.
        extras.putString("max_ad_content_rating", "G");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        adRequest = builder.build();
        // The load is asynchronous, so interstitialAd stays as it was until one of the callbacks
        // below runs.
        InterstitialAd.load(context, context.getResources().getString(R.string.inter_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Clearing the field on failure makes clicks navigate straight away instead of
                // waiting for an ad.
                interstitialAd = null;
            }
        });
    }

    public MainListAdapter(Context context, List<Topic> items) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<>();
        // Copied before any filter runs, so it always holds the full starting set.
        allItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {


        public RelativeLayout itemLayout;
        public ImageView image;
        public TextView titleText;
        public TextView explanationText;

        public MainViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.TextImage);
            titleText = view.findViewById(R.id.list_text_tm);
            explanationText = view.findViewById(R.id.list_text_exp);
            itemLayout = view.findViewById(R.id.recycler_item);
        }
    }

}
