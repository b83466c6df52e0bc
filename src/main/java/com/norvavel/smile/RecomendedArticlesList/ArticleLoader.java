/*
 * Starts an article search for two emotions and a target.
 */
package com.norvavel.smile.RecomendedArticlesList;

public interface ArticleLoader {
    void loadArticles(String firstEmotion, String secondEmotion, String maxDays);
}
