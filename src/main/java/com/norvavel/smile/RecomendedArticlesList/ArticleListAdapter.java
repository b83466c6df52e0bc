/*
 * Turns a list of article records into ListView rows, each showing a title, a site name and a
 * picture fetched by Picasso. A tap anywhere on a row opens WebViewActivity with the article's
 * page address. Each record uses key for the title, extra for the site name, label for the image
 * address and value for the page address, matching how ParseArticleLoader fills them.
 */
package com.norvavel.smile.RecomendedArticlesList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.norvavel.smile.R;
import com.norvavel.smile.Webview.WebViewActivity;
import com.norvavel.smile.model.KeyValueRecord;

import java.util.ArrayList;

public class ArticleListAdapter extends BaseAdapter {

    int lastPosition;
    /**
     * The caller's list object itself, not a copy; getCount and getView read it directly.
     */
    ArrayList<KeyValueRecord> articles;
    Context context;
    Typeface typeface;

    public ArticleListAdapter(Context context, ArrayList<KeyValueRecord> articles) {
        this.articles = articles;
        this.context = context;
        // Loaded once here and reused for every row's title.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoLight.ttf");


    }


    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, and getItemId returns 0, so rows read from articles
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call. Parent is passed only for layout parameters, since
        // attachToRoot is false.
        View rowView = inflater.inflate(R.layout.recomended_list_item, parent, false);

        this.lastPosition = position;
        TextView title_listItem;
        TextView sitename_listItem;
        final ImageView image_listItem;

        RelativeLayout parentLayout;

        // retrieve the list item views
        title_listItem = (TextView) rowView.findViewById(R.id.title_listItem);
        sitename_listItem = (TextView) rowView.findViewById(R.id.sitename_listItem);
        image_listItem = (ImageView) rowView.findViewById(R.id.image_listItem);
        // the image's id carries the row position for the click handler
        image_listItem.setId(position);
        parentLayout = (RelativeLayout) rowView.findViewById(R.id.parentListItem);

        // Opens WebViewActivity with the record's value under the "url" extra.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, WebViewActivity.class).
                        putExtra("url",articles.get(image_listItem.getId()).getValue()));
            }
        });


        // set values
        title_listItem.setText(articles.get(position).getKey());
        title_listItem.setTypeface(typeface);
        sitename_listItem.setText(articles.get(position).getExtra());
        // Passes the label, the image URL, on to Picasso.
        Picasso.with(context).load(articles.get(position).getLabel()).into(image_listItem);


        return rowView;
    }

}
