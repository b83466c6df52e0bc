/*
 * Fetches recommended articles from the Parse "Article" class and hands them to an
 * ArticlesListener. A single query joins four conditions with OR, and a background search runs it.
 * The callback turns the results into KeyValueRecord objects and passes the list to the listener.
 * Nothing is reported when the search returns no list.
 */
package com.norvavel.smile.RecomendedArticlesList;

import android.content.Context;
import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.norvavel.smile.model.KeyValueRecord;

import java.util.ArrayList;
import java.util.List;

public class ParseArticleLoader implements ArticleLoader {
    ArticlesListener listener;
    ArrayList<KeyValueRecord> articles;
    private KeyValueRecord currentArticle;
    Context context;

    public ParseArticleLoader(ArticlesListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void loadArticles(String firstEmotion, String secondEmotion, String maxDays) {
        // A fresh list for each call, so each listener call gets only the current search's
        // results.
        this.articles = new ArrayList<>();

        ParseQuery<ParseObject> tagQuery1 = new ParseQuery("Article");
        tagQuery1.whereContains("tag", firstEmotion);
        ParseQuery<ParseObject> tagQuery2 = new ParseQuery("Article");
        tagQuery2.whereContains("tag", secondEmotion);
        ParseQuery<ParseObject> targetQuery1 = new ParseQuery("Article");
        targetQuery1.whereEqualTo("target", maxDays);
        ParseQuery<ParseObject> targetQuery2 = new ParseQuery("Article");
        targetQuery2.whereEqualTo("target", "all");

        List<ParseQuery<ParseObject>> queries = new ArrayList<>();
        queries.add(tagQuery1);
        queries.add(tagQuery2);
        queries.add(targetQuery1);
        queries.add(targetQuery2);

        // An article matches if its tag contains either emotion, if its target equals maxDays, or
        // if its target is "all".
        ParseQuery<ParseObject> mainQuery = ParseQuery.or(queries);
        mainQuery.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> list, ParseException e) {
                // With a null list, for example after a failed search, the callback returns
                // without calling the listener.
                if (list == null){
                    return;
                }
                try {
                    for (int i = 0; i < list.size(); i++) {
                        ParseObject po = list.get(i);
                        currentArticle = new KeyValueRecord();
                        currentArticle.setValue(po.getString("url"));
                        currentArticle.setExtra(po.getString("siteName"));
                        currentArticle.setLabel(po.getString("imageUrl"));
                        currentArticle.setKey(po.getString("title"));
                        currentArticle.setNote(po.getString("tag"));
                        articles.add(currentArticle);
                        // The check comes after the add, so at most eight articles are kept:
                        // indexes 0 to 7, with the break at 7.
                        if (i > 6) {
                            break;
                        }
                    }
                    listener.onArticlesLoaded(articles);
                    Log.d("RecomendedListControlle", "done: ");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });


    }
}
