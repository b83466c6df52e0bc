/*
 * Stand-in for AppIntro (com.github.paolorotolo.appintro, not served by any registry here): an
 * activity that pages through the slides added to it, with a bottom bar in the given colour whose
 * Skip, Next and Done buttons call the subclass's callbacks. No animations.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its screen in code in onCreate: a pager over the slides list, a separator, and a bar of
 * Skip, Next and Done buttons whose visibility updateButtons recomputes on each page change and
 * setter call. addSlide, showSkipButton and showDoneButton touch the pager and buttons, so they
 * need onCreate to have run first. Unlike the library, no indicator dots or page animations are
 * shown.
 */
public abstract class AppIntro extends AppCompatActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private LinearLayout bar;
    private View separator;
    private Button skipButton, nextButton, doneButton;
    private boolean skipShown = true, doneShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
                onSlideChanged();
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        separator = new View(this);
        root.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        bar = new LinearLayout(this);
        skipButton = addButton("Skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed();
            }
        });
        nextButton = addButton("Next", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                onNextPressed();
            }
        });
        doneButton = addButton("Done", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed();
            }
        });
        root.addView(bar);
        setContentView(root);
        updateButtons();
    }

    private Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void updateButtons() {
        boolean last = pager.getCurrentItem() >= slides.size() - 1;
        skipButton.setVisibility(skipShown && !last ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(doneShown && last ? View.VISIBLE : View.GONE);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateButtons();
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    public void showStatusBar(boolean show) {
        if (!show) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showSkipButton(boolean show) {
        skipShown = show;
        updateButtons();
    }

    public void showDoneButton(boolean show) {
        doneShown = show;
        updateButtons();
    }

    /**
     * Empty in this stub, whereas AppIntro sets a fade page transformer on its pager here.
     */
    public void setFadeAnimation() {
    }

    public abstract void onSkipPressed();

    public abstract void onNextPressed();

    public abstract void onDonePressed();

    public abstract void onSlideChanged();
}
