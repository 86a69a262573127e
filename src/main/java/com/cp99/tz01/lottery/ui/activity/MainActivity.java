package com.cp99.tz01.lottery.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.BindArray;
import butterknife.BindView;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.TabEntity;
import com.cp99.tz01.lottery.iMlib.ImManager;
import com.cp99.tz01.lottery.model.PositionItem;
import com.cp99.tz01.lottery.ui.activity.trend.HomeTrendFragment;
import com.cp99.tz01.lottery.ui.fragment.buyLottery.BuyLotteryFragment;
import com.cp99.tz01.lottery.ui.fragment.homePage.HomePageFragment;
import com.cp99.tz01.lottery.ui.fragment.lottery.LotteryFragment;
import com.cp99.tz01.lottery.ui.fragment.personalCenter.PersonalCenterFragment;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * app首页
 */
public class MainActivity extends BaseActivity {

    @BindArray(R.array.main_tab_menu_name)
    String[] mTitles;
    @BindView(R.id.tl_main)
    CommonTabLayout commonTabLayout;

    private HomePageFragment homePageFragment;      //首页
    private BuyLotteryFragment buyLotteryFragment;  //购彩
    private LotteryFragment lotteryFragment;        //开奖
    private HomeTrendFragment trendFragment;        //走势
    private PersonalCenterFragment personalCenterFragment;      //个人中心
    private io.b.b.a_2  disposables;

    private int[] normalIcons = {R.mipmap.ic_tab_main_homepage_nor, R.mipmap.ic_tab_main_buy_nor,
            R.mipmap.ic_tab_main_lottery_nor, R.mipmap.ic_tab_main_trend_nor, R.mipmap.ic_tab_main_personal_nor};

    private int[] selectedIcons = {R.mipmap.ic_tab_main_homepage_sel, R.mipmap.ic_tab_main_buy_sel,
            R.mipmap.ic_tab_main_lottery_sel, R.mipmap.ic_tab_main_trend_sel, R.mipmap.ic_tab_main_personal_sel};

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        disposables = new io.b.b.a_2 ();

        initFragments();
        initTabs();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    private void initFragments() {
        homePageFragment = new HomePageFragment();
        Bundle bundle1 = new Bundle();
        homePageFragment.setArguments(bundle1);

        buyLotteryFragment = new BuyLotteryFragment();
        Bundle bundle2 = new Bundle();
        buyLotteryFragment.setArguments(bundle2);

        lotteryFragment = new LotteryFragment();
        Bundle bundle3 = new Bundle();
        lotteryFragment.setArguments(bundle3);

        trendFragment = new HomeTrendFragment();
        Bundle bundle4 = new Bundle();
        trendFragment.setArguments(bundle4);

        personalCenterFragment = new PersonalCenterFragment();
        Bundle bundle5 = new Bundle();
        personalCenterFragment.setArguments(bundle5);
    }

    private void initTabs() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homePageFragment);
        fragments.add(buyLotteryFragment);
        fragments.add(lotteryFragment);
        fragments.add(trendFragment);
        fragments.add(personalCenterFragment);
        // 设置底部TAB
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], selectedIcons[i], normalIcons[i]));
        }

        commonTabLayout.setTabData(tabEntities, this, R.id.fl_main, fragments);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        if (homePageFragment != null) {
                            homePageFragment.refreshBalance();
                        }
                        break;
                    case 1:
                        if (buyLotteryFragment != null) {
                            buyLotteryFragment.loadIfPending();
                        }
                        break;
                    case 2:
                        if (lotteryFragment != null) {
                            lotteryFragment.refresh();
                        }
                        break;
                    case 3:
                        if (trendFragment != null) {
                            trendFragment.loadDefaultTrend();
                        }
                        break;
                    case 4:
                        if (personalCenterFragment != null) {
                            personalCenterFragment.refreshBalance();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        commonTabLayout.setCurrentTab(0);
    }

    /**
     * 再按一次返回键退出应用
     */
    private long lastBackPressTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lastBackPressTime == 0 || System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次返回键退出应用", this);
                lastBackPressTime = System.currentTimeMillis();
                return false;
            } else {

                ImManager.disconnect();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void changeMainTab(PositionItem item) {
        commonTabLayout.setCurrentTab(item.getPosition());
        if (1 == item.getPosition()) {
            buyLotteryFragment.loadIfPending();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 购彩界面进行数据刷新
        if (commonTabLayout.getCurrentTab() == 1 && buyLotteryFragment != null) {
            buyLotteryFragment.refreshCategories();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.c();
        EventBus.getDefault().unregister(this);
    }
}
