/*
 * Runs the app's introduction as a four-page AppIntro sequence built from the intro fragments,
 * then styles the bar, separator, buttons and slide animation. Both skip and done close the
 * activity, while the next-page and slide-change callbacks do nothing extra.
 */
package com.norvavel.smile.Intro;

import android.graphics.Color;
import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro;

public class IntroActivity extends AppIntro {

    IntroFragmentOne fragmentOne;
    IntroFragmentTwo fragmentTwo;
    IntroFragmentThree fragmentThree;
    IntroFragmentFour fragmentFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        fragmentOne = new IntroFragmentOne();
        fragmentTwo = new IntroFragmentTwo();
        fragmentThree = new IntroFragmentThree();
        fragmentFour = new IntroFragmentFour();

        // Slides appear in the order they are added, so reordering these calls reorders the pages.
        addSlide(fragmentOne);
        addSlide(fragmentTwo);
        addSlide(fragmentThree);
        addSlide(fragmentFour);

        setBarColor(Color.parseColor("#181818"));
        setSeparatorColor(Color.parseColor("#000000"));
        showStatusBar(true);
        showSkipButton(true);
        showDoneButton(true);
        setFadeAnimation();


    }

    @Override
    public void onSkipPressed() {
        // finish() closes the intro and goes back to the activity that started it.
        finish();
    }

    @Override
    public void onNextPressed() {

    }

    @Override
    public void onDonePressed() {
        finish();

    }

    @Override
    public void onSlideChanged() {

    }


}
