/*
 * A RecyclerView adapter for a horizontal row of category icons with captions, one of them
 * highlighted as selected. A click, handled in HorizontalHolder, reads parallel arrays from the
 * MainActivity behind the listener and calls setupSubItems with that position's entries. It then
 * records the position and rebinds every row. onBindViewHolder styles the selected row with white
 * underlined text on a dark background and the others with black text on a light one.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmentagamlary.MainActivity;
import com.talvavel.turkmentagamlary.R;

import java.util.ArrayList;

public class HorizontalAdapter extends RecyclerView.Adapter
{

    public Context context;
    public ArrayList<CategoryItem> items;
    public SelectionListener listener;
    /**
     * -1 means nothing has been chosen yet; while it holds, bind treats row 0 as the selected row.
     */
    public int selectedPosition;

    /**
     * The list is kept by reference, so later changes to it show up in getItemCount and on
     * bind.
     */
    public HorizontalAdapter(Context context, ArrayList<CategoryItem> categories)
    {
        super();
        selectedPosition = -1;
        this.context = context;
        items = categories;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        HorizontalHolder h = (HorizontalHolder) holder;
        h.iconLayout.setBackgroundResource(items.get(position).imageRes);
        h.iconText.setText(items.get(position).text);
        // The first item counts as selected until something else is chosen
        if(selectedPosition != -1 || position != 0)
        {
            // Holders are reused, so unselected rows must reset colour, background and paint
            // flags. The underline flag is cleared, and the early return skips the
            // highlight.
            if(selectedPosition != position)
            {
                h.iconText.setTextColor(Color.parseColor("#000000"));
                h.iconText.setBackgroundResource(R.color.trans_white);
                h.iconText.setPaintFlags(h.iconText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                return;
            }

            // Only an explicitly chosen row animates. With selectedPosition -1, row 0 skips this
            // block and is highlighted without the animation. With selectedPosition 2, row 2
            // reaches this line, then is highlighted.
            h.rowLayout.startAnimation( AnimationUtils.loadAnimation(context, R.anim.listen_animation));
        }

        // Highlight sets the same underline flag that the unselected branch clears.
        h.iconText.setTextColor(Color.parseColor("#ffffff"));
        h.iconText.setBackgroundResource(R.color.trans_black);
        h.iconText.setPaintFlags(h.iconText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.horizontal_recycler_item, parent, false);
        // Each holder captures the listener field's value at creation, so the field must be set
        // before holders are made; if it is null, clicks on that holder do nothing.
        return new HorizontalHolder(view, listener);
    }


    /**
     * Has no methods. The click handler casts it to ActivitySelection, so any other implementation
     * fails with a ClassCastException on click.
     */
    public interface SelectionListener
    {
    }


    /**
     * A non-static inner class, so its click handler can write selectedPosition and notify the
     * outer adapter.
     */
    public class HorizontalHolder extends RecyclerView.ViewHolder
    {

        public RelativeLayout iconLayout;
        public TextView iconText;
        public RelativeLayout rowLayout;

        public HorizontalHolder(View itemView, final SelectionListener listener)
        {
            super(itemView);
            iconLayout = itemView.findViewById(R.id.recycler_view_icon);
            iconText = itemView.findViewById(R.id.recycler_view_icon_text);
            rowLayout = itemView.findViewById(R.id.horizontal_rl);
            itemView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {

                    if(listener != null)
                    {
                        int position = getAdapterPosition();

                        // NO_POSITION is skipped so the arrays below are never indexed with it.
                        if(position != RecyclerView.NO_POSITION)
                        {
                            MainActivity activity = ((ActivitySelection) listener).activity;
                            // The adapter position indexes all five MainActivity arrays, so each
                            // must be at least as long as the item list.
                            activity.setupSubItems( activity.imageArrayIds[position], activity.titles[position], activity.titlesRu[position], activity.titlesTm[position], activity.titlesEn[position]);
                            selectedPosition = position;
                            // A full rebind is needed so the previously selected row also resets
                            // its style, not just the new one.
                            HorizontalAdapter.this.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

}
