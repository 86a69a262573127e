/*
 * Menu screen for the notice categories. Each row opens a list screen with a "type" and a "title"
 * extra, and the back button closes this screen. The newest and game rows open NoticeActivity,
 * while the member row opens UserNoticeActivity, which loads through a different presenter.
 */
package com.cp99.tz01.lottery.ui.activity.personalCenter.infoNotice;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseActivity;

/**
 * 消息中心页
 */
public class InfoNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_notice);
    }

    @OnClick({R.id.back_info_notice, R.id.layout_notice_newest, R.id.layout_notice_game, R.id.layout_notice_member})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_info_notice:
                finish();
                break;

            case R.id.layout_notice_newest: {
                Bundle bundle = new Bundle();
                // The two codes are sent as one comma-separated string; NoticeActivity passes its
                // "type" extra unchanged to its presenter.
                bundle.putString("type", "01,03");
                bundle.putString("title", getResources().getString(R.string.newest_notice));
                openActivity(NoticeActivity.class, bundle);
            }
            break;

            case R.id.layout_notice_game: {
                Bundle bundle = new Bundle();
                bundle.putString("type", "02");  // 游戏
                bundle.putString("title", getResources().getString(R.string.game_notice));
                openActivity(NoticeActivity.class, bundle);
            }
            break;

            case R.id.layout_notice_member: {
                Bundle bundle = new Bundle();
                bundle.putString("type", "03");  // 用户
                bundle.putString("title", getResources().getString(R.string.member_notice));
                // The member row is the only one routed to UserNoticeActivity.
                openActivity(UserNoticeActivity.class, bundle);
            }
            break;
        }
    }
}
