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
import com.squareup.picasso.PicassoProvider;

import d.d.a.a0;
import d.d.a.s;
import d.d.a.t;
import d.d.a.v;
import d.d.a.w;
import d.d.a.x;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * allItems is an unfiltered copy; items is the shown list, which filter rewrites in place.
 */
public class MainListAdapter extends RecyclerView.Adapter {

    public ArrayList<Topic> allItems;
    public d.c.b.a.a.x.a interstitialAd;
    public Context context;
    public d.c.b.a.a.e_2 adRequest;
    public List<Topic> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainViewHolder myHolder = (MainViewHolder) holder;
        Topic topic = items.get(position);
        myHolder.titleText.setText(topic.title);
        myHolder.explanationText.setText(Html.fromHtml(topic.explanation));
        // Lazily create the shared image loader instance
        if (t.p == null) {
            // The second null check inside the lock stops two threads from both creating an
            // instance.
            synchronized (t.class) {
                if (t.p == null) {
                    Context providerContext = PicassoProvider.b;
                    // Binding before the provider context is set fails here with an exception.
                    if (providerContext == null) {
                        throw new IllegalStateException("context == null");
                    }
                    Context applicationContext = providerContext.getApplicationContext();
                    s downloader = new s(applicationContext);
                    d.d.a.n cache = new d.d.a.n(applicationContext);
                    v executor = new v();
                    t.f_2 transformer = t.f_2.a;
                    a0 stats = new a0(cache);
                    d.d.a.i dispatcher = new d.d.a.i(applicationContext, executor, t.o, downloader, cache, stats);
                    t.p = new t(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        t picasso = t.p;
        int imageResId = topic.imageResId;
        // Zero is rejected, so every Topic needs a non-zero imageResId.
        if (imageResId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        x request = new x(picasso, null, imageResId);
        w.b_2 requestData = request.b;
        requestData.e = true;
        requestData.f = 17;
        requestData.a(400, 220);
        request.a(myHolder.image, null);
        // A fresh listener on each bind keeps its captured position equal to this bind's position.
        myHolder.itemLayout.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder mainViewHolder = new MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_item, parent, false));
        // Every new holder starts another load. Several can be in flight, and whichever result
        // arrives last sets interstitialAd.
        loadInterstitialAd();
        return mainViewHolder;
    }

    /**
     * Case-insensitive substring match on title only, lowercasing both sides in the default
     * locale. Empty text shows everything, and null throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // items is the list passed to the constructor, so this also empties the caller's list.
        // allItems is a separate copy, so no data is lost.
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (Topic topic : allItems) {
                if (topic.title.toLowerCase(Locale.getDefault()).contains(charText)) {
                    items.add(topic);
                }
            }
        }
        a_3.b();
    }

    public final void loadInterstitialAd() {
        Bundle extras = new Bundle();
        // Requests only G-rated content.
        extras.putString("max_ad_content_rating", "G");
        d.c.b.a.a.e_2.a builder = new d.c.b.a.a.e_2.a();
        builder.a(AdMobAdapter.class, extras);
        adRequest = new d.c.b.a.a.e_2(builder);
        d.c.b.a.a.x.a.a(context, context.getResources().getString(R.string.inter_ad_unit_id), adRequest, new d.c.b.a.a.x.b_2() {

            @Override
            public void b(Object result) {
                d.c.b.a.a.x.a ad = (d.c.b.a.a.x.a) result;
                interstitialAd = ad;
            }

            // A failed load also drops any ad stored earlier.
            @Override
            public void a(d.c.b.a.a.k error) {
                interstitialAd = null;
            }
        });
    }

    /**
     * items is stored by reference, but allItems is copied, so filtering cannot shrink the source
     * set.
     */
    public MainListAdapter(Context context, List<Topic> items) {
        this.context = context;
        this.items = items;
        allItems = new ArrayList<>();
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
            image = (ImageView) view.findViewById(R.id.TextImage);
            titleText = (TextView) view.findViewById(R.id.list_text_tm);
            explanationText = (TextView) view.findViewById(R.id.list_text_exp);
            itemLayout = (RelativeLayout) view.findViewById(R.id.recycler_item);
        }
    }

}
