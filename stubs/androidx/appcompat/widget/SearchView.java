package androidx.appcompat.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.media.ItemClickListener;

/**
 * Stand-in for the support library's SearchView: a query field over a suggestion list whose taps
 * go to ItemClickListener mode 2.
 */
public class SearchView extends LinearLayout {
    public final EditText query;
    public final ListView suggestions;

    /**
     * Unlike the library's SearchView, this constructor inflates no layout: it is only an EditText
     * over a ListView.
     */
    public SearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        query = new EditText(context);
        suggestions = new ListView(context);
        suggestions.setOnItemClickListener(new ItemClickListener(this, 2));
        addView(query);
        addView(suggestions);
    }

    /** Puts the suggestion at position into the query. */
    public void onSuggestionClick(int position) {
        query.setText(String.valueOf(suggestions.getItemAtPosition(position)));
    }
}
