/*
 * A Fragment that shows an HTML string in a TextView, using MainActivity's shared typeface.
 * newInstance stores the text under the "exp" argument key. onCreateView inflates the layout and
 * finds the text view, and onActivityCreated, which runs after it, renders the stored text into
 * that view.
 */
package app.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvavel.turkmentagamlary.MainActivity;
import com.talvavel.turkmentagamlary.R;

public class ExplanationFragment extends Fragment
{

    public TextView explanationView;

    public ExplanationFragment()
    {
    }

    /**
     * Needs explanationView from onCreateView and MainActivity.typeface set before it runs.
     * Without arguments, nothing is shown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if(getArguments() != null)
        {
            String html = getArguments().getString("exp");
            explanationView.setTypeface(MainActivity.typeface);
            // Html.fromHtml turns the markup into styled text, so tags are rendered rather than
            // shown literally.
            explanationView.setText(Html.fromHtml(html));
        }
    }

    /**
     * The text is stored under "exp", the same key onActivityCreated reads back.
     */
    public static ExplanationFragment newInstance(String text)
    {
        ExplanationFragment explanationFragment = new ExplanationFragment();
        Bundle args = new Bundle();
        args.putString("exp", text);
        explanationFragment.setArguments(args);
        return explanationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.content_scrolling, container, false);
        explanationView = rootView.getRootView().findViewById(R.id.explanation_text);
        return rootView;
    }
}
