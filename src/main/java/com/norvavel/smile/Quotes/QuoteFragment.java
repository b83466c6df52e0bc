/*
 * Displays one quote and its author on a page and forwards share taps to its host. newInstance
 * packs the quote's title, label and index into the arguments bundle. onCreateView reads them back
 * into the static currentQuote and fills the two text views. The share button sends the shown text
 * to the host through OnQuoteShareListener. onAttach requires the host context to implement that
 * interface, and onDetach drops the reference.
 */
package com.norvavel.smile.Quotes;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavel.smile.R;
import com.norvavel.smile.model.IndexedItem;

public class QuoteFragment extends Fragment {

    /**
     * Static, so it is shared by every instance and holds whichever page last built its view.
     */
    private static IndexedItem currentQuote;
    private String firstParam;
    private String secondParam;
    private OnQuoteShareListener listener;

    /**
     * Only title, label and index travel in the bundle, under the keys "quote", "author" and "id"
     * that onCreateView reads back.
     */
    public static QuoteFragment newInstance(IndexedItem indexedItem) {
        QuoteFragment fragment = new QuoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("quote", indexedItem.getTitle());
        bundle.putString("author", indexedItem.getLabel());
        bundle.putInt("id", indexedItem.getIndex());

        fragment.setArguments(bundle);
        return fragment;
    }

    public QuoteFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the hosting context cannot receive share
        // requests.
        if (context instanceof OnQuoteShareListener)
            listener = (OnQuoteShareListener) context;
        else
            throw new RuntimeException(context.toString() +
                    " must implement OnQuoteShareListener");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_quote,
                container, false);
        final TextView quoteText = (TextView) rootView
                .findViewById(R.id.quotefragment);
        final TextView authorText = (TextView) rootView
                .findViewById(R.id.authorfragment);
        ImageView shareButton = (ImageView) rootView
                .findViewById(R.id.sharebtn);

        // The typeface is loaded from the app assets each time a view is created.
        quoteText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoLight.ttf"));
        Bundle bundle = getArguments();

        currentQuote = new IndexedItem();
        currentQuote.setTitle(bundle.getString("quote"));
        currentQuote.setLabel(bundle.getString("author"));
        currentQuote.setIndex(bundle.getInt("id"));


        if (currentQuote != null) {
            quoteText.setText(currentQuote.getTitle());
            authorText.setText(currentQuote.getLabel());
            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The shared item is rebuilt from the trimmed visible text, so no index is set
                    // on it.
                    IndexedItem toShare = new IndexedItem();
                    toShare.setTitle(quoteText.getText().toString().trim());
                    toShare.setLabel(authorText.getText().toString().trim());
                    listener.shareQuote(toShare);
                }
            });
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }



    /**
     * Implemented by the hosting activity to receive the quote chosen for sharing.
     */
    public interface OnQuoteShareListener {
        public void shareQuote(IndexedItem indexedItem);
    }

}
