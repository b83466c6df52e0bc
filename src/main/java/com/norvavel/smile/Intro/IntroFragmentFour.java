/*
 * Builds the fourth intro slide by inflating its layout and giving its textView1 the light Roboto
 * font loaded from the app's assets.
 */
package com.norvavel.smile.Intro;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvavel.smile.R;

public class IntroFragmentFour extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.intro_fragment4, container, false);

        TextView intro = (TextView) view.findViewById(R.id.textView1);
        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        Typeface myTf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/RobotoLight.ttf");
        intro.setTypeface(myTf);

        return view;
    }
}
