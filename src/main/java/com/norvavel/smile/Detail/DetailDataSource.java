package com.norvavel.smile.Detail;

import android.util.Pair;

import java.util.ArrayList;

/*
    implements the list entries from the sqlite database
*/
public interface DetailDataSource {
    /**
     * Returns section name and content pairs for a topic. DetailActivity treats a null result and
     * an empty one alike.
     */
    public ArrayList<Pair<String,String>> getDetailEntries(String topic);
}
