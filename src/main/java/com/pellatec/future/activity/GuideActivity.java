/*
 * Shows a three-page welcome pager with one dot indicator per page. When a page is selected, the
 * listener set up in loadData highlights its dot and shows the enter button only on the last page.
 * Tapping enter opens MainActivity and closes this screen. As with the other screens, initArgs
 * must bind the views before initListener sets the adapter on the pager.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.fragment.guide.WelcomeFragment1;
import com.pellatec.future.fragment.guide.WelcomeFragment2;
import com.pellatec.future.fragment.guide.WelcomeFragment3;
import com.pellatec.future.widget.CustomViewPager;
import com.pellatec.wf250415.firm.R;

import app.adapter.FragmentTabAdapter;
import app.kline.SoftKeyboardResizer;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.welcome_viewpager)
    CustomViewPager welcomeViewpager;
    @BindView(R.id.welcome_indi_1)
    View welcomeIndi1;
    @BindView(R.id.welcome_indi_2)
    View welcomeIndi2;
    @BindView(R.id.welcome_indi_3)
    View welcomeIndi3;
    @BindView(R.id.welcome_enter)
    TextView welcomeEnter;


    /**
     * Page order follows insertion order, and the indicator switch in loadData depends on it:
     * index 0, 1 and 2 map to dots 1, 2 and 3.
     */
    private List<Fragment> pages;
    private WelcomeFragment1 pageOne;
    private WelcomeFragment2 pageTwo;
    private WelcomeFragment3 pageThree;
    private FragmentTabAdapter pagerAdapter;

    @Override
    protected void initData() {
        pages = new ArrayList<>();
        pageOne = new WelcomeFragment1();
        pageTwo = new WelcomeFragment2();
        pageThree = new WelcomeFragment3();
        pages.add(pageOne);
        pages.add(pageTwo);
        pages.add(pageThree);
    }

    @Override
    protected void initListener() {
        // The pager adapter receives the three fragments and a new empty list as its third
        // argument.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), pages, new ArrayList<>());
        welcomeViewpager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_guide);
        initStatusBar();
        ButterKnife.bind(this);
        SoftKeyboardResizer.attach(findViewById(android.R.id.content), GuideActivity.this);
    }

    @Override
    protected void loadData() {
        // ViewPager does not report the first page when the adapter is attached, so before any
        // swipe the dots and the enter button keep whatever state the views started with.
        welcomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            // 根据当前页切换指示点，最后一页显示进入按钮
            @Override
            public void onPageSelected(int i) {
                // The current page's dot is solid white and the other two are half-white.
                switch (i) {
                    case 0:
                        welcomeIndi1.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white));
                        welcomeIndi2.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white50));
                        welcomeIndi3.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white50));
                        // Hidden again when the user swipes back from the last page.
                        welcomeEnter.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        welcomeIndi1.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white50));
                        welcomeIndi2.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white));
                        welcomeIndi3.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white50));
                        welcomeEnter.setVisibility(View.INVISIBLE);
                        break;

                    case 2:
                        welcomeIndi1.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white50));
                        welcomeIndi2.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white50));
                        welcomeIndi3.setBackground(ContextCompat.getDrawable(GuideActivity.this, R.drawable.circle_white));
                        // Index 2 is the last page, so it is the only place the enter button
                        // becomes visible.
                        welcomeEnter.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    @OnClick(R.id.welcome_enter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.welcome_enter:
                Intent intent = new Intent();
                intent.setClass(GuideActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing here means pressing back in MainActivity does not return to the guide.
                finish();
                break;
        }
    }

}
