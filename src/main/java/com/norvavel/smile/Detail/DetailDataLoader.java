package com.norvavel.smile.Detail;

import android.content.Context;
import android.util.Pair;

import com.norvavel.smile.db.DatabaseHelper;

import java.util.ArrayList;

/**
 * This is a data loader, it implements the interface.
 * It has a construction with parameters including the passed context and activity that implements this interface.
 * It basy means that the callback passed is the activity <b>Detail Activity<b/>
 * Implemented getDetailEntries from the <b>DetailDataSource  interface<b/>
 * returns a list of string pairs from the database.
 * This function involes searching the database with respect to the key that was passed to it
 */

public class DetailDataLoader implements DetailDataSource {
    DetailCallback callback;
    Context context;
    public DetailDataLoader(DetailCallback callback, Context context){
        this.callback = callback;
        this.context = context;
    }

    /**
     * @param topic
     * Returns an arraylist of pairs that contains the section name and its content
     * because each topic has a number of subsections, we return an arraylist of pairs of the data from the database
     */
    @Override
    public ArrayList<Pair<String,String>> getDetailEntries(String topic) {
        // Starts empty, so "notes", "diary", "reports" and any unknown topic return an empty list
        // rather than null.
        ArrayList<Pair<String,String>> data = new ArrayList<>() ;
        DatabaseHelper helper = new DatabaseHelper(context, DatabaseHelper.databaseName, null, DatabaseHelper.databaseVersion);
        // Topic names match ignoring case. Emotion topics read getDataEntries with anger 1,
        // anxiety 2, depression 3, fear 5 and failure 6. Exercise topics read getMgymEntries 1 to
        // 4. Changing a number changes which stored rows a topic shows.
        if(topic.equalsIgnoreCase("anger")) {
            data = helper.getDataEntries(1);
        }else if(topic.equalsIgnoreCase("anxiety")){
            data = helper.getDataEntries(2);
        }else if(topic.equalsIgnoreCase("fear")){
            data = helper.getDataEntries(5);
        }else if(topic.equalsIgnoreCase("failure")){
            data = helper.getDataEntries(6);
        }else if(topic.equalsIgnoreCase("depression")){
            data = helper.getDataEntries(3);
        }else if(topic.equalsIgnoreCase("breathing")){
            data = helper.getMgymEntries(1);
        }else if(topic.equalsIgnoreCase("meditation")){
            data = helper.getMgymEntries(2);
        }else if(topic.equalsIgnoreCase("poses")){
            data = helper.getMgymEntries(3);
        }else if(topic.equalsIgnoreCase("dailyPractices")){
            data = helper.getMgymEntries(4);
        }else if(topic.equalsIgnoreCase("notes")){
        }
        else if(topic.equalsIgnoreCase("diary")){
        }
        else if(topic.equalsIgnoreCase("reports")){
        }
        // For a matched topic this is the helper's result as is, and DetailActivity checks it for
        // both null and empty.
        return data;
    }
}
