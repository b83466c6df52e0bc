/*
 * Receives the articles once a loader has fetched them.
 */
package com.norvavel.smile.RecomendedArticlesList;

import com.norvavel.smile.model.KeyValueRecord;

import java.util.ArrayList;

public interface ArticlesListener {
    void onArticlesLoaded(ArrayList<KeyValueRecord> articles);
}
