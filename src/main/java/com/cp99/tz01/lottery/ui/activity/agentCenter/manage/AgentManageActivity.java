/*
 * Shows an agent's subordinate users in an expandable list, with a horizontal breadcrumb of levels
 * above it. Every load and change goes through an AgentManageContract2 presenter, which answers
 * through showUsers and onAddUserComplete. Loads start from onCreate, the search box, the type
 * popup, the breadcrumb and a successful return from AddUserActivity, and each asks for page 1
 * with 50 rows for the current userType. Drilling into a row appends that user to the breadcrumb
 * and searches by their id, while tapping a breadcrumb entry trims every entry after it. The
 * modify dialog turns a seek bar position into a bonus group value in steps of two and submits it
 * with presenter.addUser.
 */
package com.cp99.tz01.lottery.ui.activity.agentCenter.manage;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.adapter.AgentLevelAdapter;
import com.cp99.tz01.lottery.adapter.AgentManageAdapter;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.base.BaseActivity;
import com.cp99.tz01.lottery.entity.agent.AgentEntity;
import com.cp99.tz01.lottery.entity.agent.AgentUserInfo;
import com.cp99.tz01.lottery.entity.agent.BonusGroupEntity;
import com.cp99.tz01.lottery.ui.activity.agentCenter.angecyReport.AgencyReportActivity;
import com.cp99.tz01.lottery.util.AppUtils;
import com.cp99.tz01.lottery.util.DateUtils;
import com.cp99.tz01.lottery.util.ViewUtils;
import com.cp99.tz01.lottery.widget.dropdown.DropDownItem;
import com.cp99.tz01.lottery.widget.dropdown.DropDownPopup;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 代理管理
 */
public class AgentManageActivity extends BaseActivity implements AgentLevelAdapter.OnLevelClickListener, AgentManageContract2.AgentManageView {


    @BindView(R.id.recycler_agent_manage_level)
    RecyclerView mRecyclerView;
    @BindView(R.id.expand_agent_manage_lower)
    ExpandableListView mExpandableListView;
    @BindView(R.id.text_agent_manage_userType)
    TextView userTypeText;
    @BindView(R.id.edit_agent_manage_search)
    EditText searchEdit;
    @BindView(R.id.linearlayout_agent_manage_level)
    LinearLayout linearlayoutAgentManageLevel;

    /**
     * Breadcrumb of AgentUserInfo entries; index 0 is a root entry with empty code and id, added
     * at setup and again after the only clear in search(). onModifyClick reads its size to tell
     * whether the list shows the root level.
     */
    private AgentLevelAdapter levelAdapter;
    private AgentManageAdapter agentAdapter;
    private AgentManageContract2.AgentManagePresenter presenter;

    /**
     * Null until the type popup picks a value; it is passed as-is to every load and search.
     */
    private String userType;
    /**
     * Holds only the modify dialog, so onAddUserComplete can dismiss it; the detail dialog is a
     * local and is never stored here.
     */
    private DialogPlus dialog;

    /**
     * Every load and search in this class asks for this first page, always with a page size of 50.
     */
    private final int defaultPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created before the lists are set up, and both adapters exist before the
        // first loadUsers; showUsers drops results while agentAdapter is null. loadBonusGroups is
        // requested last.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_agent_manage);
        searchEdit.clearFocus();
        presenter = new AgentManagePresenterImpl(this, this);
        presenter.onCreate(savedInstanceState);
        setupSearchEditor();
        setupLevelList();
        setupAgentList();
        presenter.loadUsers(defaultPage, 50, false, userType, searchEdit.getText().toString());
        presenter.loadBonusGroups();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter is notified before super on the way down, mirroring onStart and onResume,
        // where it is notified after super.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private void setupSearchEditor() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action triggers a search and is consumed; other
                // actions return false so default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void setupLevelList() {
        // Whether the breadcrumb bar is shown at all is taken from the value
        // AppSettings.SettingsPrefs returns.
        ViewUtils.setVisibleOrGone(linearlayoutAgentManageLevel, AppSettings.SettingsPrefs.get(this));
        mRecyclerView.setHasFixedSize(true);
        // 添加动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(llm);

        levelAdapter = new AgentLevelAdapter(this);
        levelAdapter.setListener(this);
        mRecyclerView.setAdapter(levelAdapter);
        mRecyclerView.addItemDecoration(
                new com.divider.decoration.DividerDecoration.Builder(this).colorResId(R.color.white_eeeeee).sizeResId(R.dimen.line_recycler_devieder)
                        .build());
        // Seeds the root entry; onLevelClick on it later searches with an empty user id.
        levelAdapter.addItem(new AgentUserInfo("", ""));

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative right offset pulls each following entry 24 px left, so breadcrumb
                // items overlap; it applies to every item.
                outRect.right = -24;
            }
        });
    }

    private void setupAgentList() {
        agentAdapter = new AgentManageAdapter(this);
        mExpandableListView.setAdapter(agentAdapter);
        agentAdapter.setListener(new AgentManageAdapter.OnAgentManageClickListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps at most one group expanded by collapsing the rest whenever one opens.
                collapseOtherGroups(groupPosition);
            }

            @Override
            public void onNextClick(int groupPosition) {
                // groupPosition indexes the current groups list, which showUsers replaces on every
                // load.
                if (agentAdapter != null && agentAdapter.getGroups() != null) {
                    showChildren(agentAdapter.getGroups().get(groupPosition));
                }
            }

            @Override
            public void onUsernameClick(int groupPosition) {
                if (agentAdapter != null && agentAdapter.getGroups() != null) {
                    showAgentDetail(agentAdapter.getGroups().get(groupPosition));
                }
            }

            @Override
            public void onModifyClick(int groupPosition) {
                if (agentAdapter != null && agentAdapter.getGroups() != null) {
                    //暂不允许修改下级模式
                    if (levelAdapter.getItemCount() > 1) {
                        Toast.makeText(AgentManageActivity.this, R.string.disable_modify_otheruser, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showModifyDialog(agentAdapter.getGroups().get(groupPosition));
                }
            }

            @Override
            public void onReportClick(int groupPosition) {
                if (agentAdapter != null && agentAdapter.getGroups() != null) {
                    Bundle bundle = new Bundle();
                    // The report screen receives the user id under "id" and the user code under
                    // "value".
                    bundle.putString("id", agentAdapter.getGroups().get(groupPosition).getUserId());
                    bundle.putString("value", agentAdapter.getGroups().get(groupPosition).getUserCode());
                    openActivity(AgencyReportActivity.class, bundle);
                }
            }
        });

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning false lets the list expand and collapse groups itself.
                return false;
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // Child clicks are consumed here and do nothing further.
                return true;
            }
        });
    }

    private void showUserTypePopup() {
        final DropDownPopup popup = new DropDownPopup(this);
        popup.setPopupWidth(-1);
        popup.setBackgroundResource(R.drawable.bg_drop_pop_menu_white_shap);
        popup.setTextColor(android.support.v4.content.ContextCompat.getColor(AgentManageActivity.this, R.color.black_333333));
        popup.setOnItemSelectListener(new DropDownPopup.OnItemSelectListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id, DropDownItem item) {
                // Position 0 sets userType "10" and position 1 sets "00", each updating the label
                // and reloading page 1 with the current search text; unlike search(), the
                // breadcrumb is left as it is.
                switch (position) {
                    case 0:
                        userTypeText.setText(R.string.agent_user_type_agent);
                        //切换用户类型
                        userType = "10";
                        //获取代理列表
                        presenter.loadUsers(defaultPage, 50, false, userType, searchEdit.getText().toString());
                        break;
                    case 1:
                        userTypeText.setText(R.string.agent_user_type_member);
                        //切换用户类型
                        userType = "00";
                        //获取会员列表
                        presenter.loadUsers(defaultPage, 50, false, userType, searchEdit.getText().toString());
                        break;
                    default:
                        break;
                }
            }
        });
        List<DropDownItem> menuItems = new ArrayList<DropDownItem>();
        // The ids 1 and 2 given to the items are not what the listener switches on; it uses the
        // list position.
        menuItems.add(new DropDownItem(R.mipmap.ic_agent_manage_agentr, 1, getResources().getString(R.string.agent_user_type_agent)));
        menuItems.add(new DropDownItem(R.mipmap.ic_agent_manage_member, 2, getResources().getString(R.string.agent_user_type_member)));
        popup.setItems(menuItems);
        popup.setShowIcon(true);
        popup.show(userTypeText);
    }

    /**
     * Collapses every expanded group except parent and returns true only when each collapse call
     * returned true, so it is also true when nothing needed collapsing.
     */
    private boolean collapseOtherGroups(int parent) {
        int count = mExpandableListView.getExpandableListAdapter().getGroupCount();
        boolean retValue = true;
        for (int i = 0; i < count; i++) {
            if (i == parent) {
                continue;
            }
            if (mExpandableListView.isGroupExpanded(i)) {
                retValue &= mExpandableListView.collapseGroup(i);
            }
        }
        return retValue;
    }

    /**
     * Reloads with the search text and resets the breadcrumb to the root entry, discarding any
     * drill-down.
     */
    private void search() {
        AppUtils.showSoftKeyboard(AgentManageActivity.this, searchEdit);
        //获取代理列表
        presenter.loadUsers(defaultPage, 50, false, userType, searchEdit.getText().toString());
        levelAdapter.clear();
        levelAdapter.addItem(new AgentUserInfo("", ""));
    }

    private void showChildren(AgentEntity item) {
        // Appends the drilled user to the breadcrumb, then searches by that user's id; results
        // come back through showUsers.
        levelAdapter.addItem(new AgentUserInfo(item.getUserCode(), item.getUserId()));
        levelAdapter.notifyDataSetChanged();
        presenter.searchUsers(defaultPage, 50, false, userType, item.getUserId());
    }

    private void showAgentDetail(AgentEntity agentEntity) {
        ViewHolder holder = new ViewHolder(R.layout.layout_dialog_agent_detail);
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .setCancelable(true)
                .create();
        TextView username = (TextView) dialog.findViewById(R.id.image_agent_detail_username);
        username.setText(agentEntity.getUserCode());
        TextView type = (TextView) dialog.findViewById(R.id.image_agent_detail_user_type);
        type.setText(agentEntity.getUserTypeText());
        // Example: a bonus group of 1956 gives (1956 - 1800) / 2000 * 100 = 7.8, formatted by the
        // betting_rebate string and followed by "%". Values below 1800 give a negative rate.
        float rate = ((float) agentEntity.getBonusGroupName() - 1800) / 2000 * 100;
        TextView rebate = (TextView) dialog.findViewById(R.id.image_agent_detail_rebate);
        rebate.setText(String.format(getResources().getString(R.string.betting_rebate), rate) + "%");
        TextView bonus = (TextView) dialog.findViewById(R.id.image_agent_detail_bonus);
        bonus.setText("（" + agentEntity.getBonusGroupName() + "）");
        TextView balance = (TextView) dialog.findViewById(R.id.image_agent_detail_balance);
        // Amounts are rounded half up to two places, then shown through doubleValue, so 12.50
        // displays as 12.5.
        balance.setText(new BigDecimal(agentEntity.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + getString(R.string.unit_yuan));
        TextView personalFee = (TextView) dialog.findViewById(R.id.image_agent_detail_personal_charge);
        personalFee.setText(new BigDecimal(agentEntity.getTotalFee()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + getString(R.string.unit_yuan));
        TextView takeFee = (TextView) dialog.findViewById(R.id.image_agent_detail_take_fee);
        takeFee.setText(new BigDecimal(agentEntity.getTakeFee()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + getString(R.string.unit_yuan));
        TextView teamCount = (TextView) dialog.findViewById(R.id.image_agent_detail_team_count);
        teamCount.setText(agentEntity.getSubuserCount() + "");
        ImageView status = (ImageView) dialog.findViewById(R.id.image_agent_detail_current_login_status);
        // Only "00" shows the offline icon; any other value, null included, shows the online icon.
        status.setImageResource(("00".equals(agentEntity.getOnlineStatus())) ? R.mipmap.ic_agent_manage_offline : R.mipmap.ic_agent_manage_online);
        TextView offlineDays = (TextView) dialog.findViewById(R.id.text_detail_offline_days);
        offlineDays.setText(agentEntity.getOffLineDay() + getString(R.string.unit_day2));
        // The login time is filled in only when positive, read as epoch milliseconds; otherwise
        // the layout's own text stays.
        if (agentEntity.getLoginTime() > 0) {
            TextView loginTime = (TextView) dialog.findViewById(R.id.image_agent_detail_login_time);
            loginTime.setText(DateUtils.formatDate(new Date(agentEntity.getLoginTime()), "yyyy-MM-dd HH:mm"));
        }
        dialog.findViewById(R.id.image_agent_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showModifyDialog(final AgentEntity item) {
        final BonusGroupEntity maxGroup = presenter.getMaxGroup();
        final BonusGroupEntity minGroup = presenter.getMinGroup();
        // Without both bonus group bounds from the presenter, the click opens no dialog.
        if (maxGroup == null || minGroup == null) {
            return;
        }
        // The listener reads diff; when the range is zero it never changes the rebate label.
        final int diff = maxGroup.getBonusGroupName() - minGroup.getBonusGroupName();
        final double maxRebate = maxGroup.getRebate();
        final double minRebate = minGroup.getRebate();
        ViewHolder holder = new ViewHolder(R.layout.layout_dialog_agent_modify);
        dialog = DialogPlus.newDialog(this)
                .setContentHolder(holder)
                .setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .setCancelable(true)
                .create();
        TextView username = (TextView) dialog.findViewById(R.id.text_agent_modify_name);
        username.setText(item.getUserCode());
        TextView type = (TextView) dialog.findViewById(R.id.text_agent_modify_type);
        type.setText(item.getUserTypeText());
        // Same rebate formula as the detail dialog, here also followed by the bonus group in
        // brackets.
        float rate = ((float) item.getBonusGroupName() - 1800) / 2000 * 100;
        final TextView rebate = (TextView) dialog.findViewById(R.id.text_agent_modify_rebate);
        rebate.setText(String.format(getResources().getString(R.string.betting_rebate), rate) + "%（" + item.getBonusGroupName() + "）");
        //最低奖金组
        TextView minGroupName = (TextView) dialog.findViewById(R.id.text_agent_modify_min_bonus_group_name);
        minGroupName.setText(minGroup.getBonusGroupName() + "");
        TextView minGroupPercent = (TextView) dialog.findViewById(R.id.text_agent_modify_min_bonus_group_percent);
        minGroupPercent.setText(String.format(getResources().getString(R.string.betting_rebate), ((float) minGroup.getBonusGroupName() - 1800) / 2000 * 100) + "%");

        //最高奖金组
        TextView maxGroupName = (TextView) dialog.findViewById(R.id.text_agent_modify_max_bonus_group_name);
        maxGroupName.setText(maxGroup.getBonusGroupName() + "");
        TextView maxGroupPercent = (TextView) dialog.findViewById(R.id.text_agent_modify_max_bonus_group_percent);
        maxGroupPercent.setText(String.format(getResources().getString(R.string.betting_rebate), ((float) maxGroup.getBonusGroupName() - 1800) / 2000 * 100) + "%");

        final SeekBar bonusSeekBar = (SeekBar) dialog.findViewById(R.id.seekBar_agent_modify);
        // The maximum is half the group range; an odd range loses its top unit to integer
        // division, and a range of zero leaves a bar that cannot move. It is set first, so the
        // progress below is not clamped against the bar's old maximum.
        bonusSeekBar.setMax((maxGroup.getBonusGroupName() - minGroup.getBonusGroupName()) / 2);
        // Example: min 1800 and a user at 1956 give progress 78; with max 1960 the bar's maximum
        // is 80.
        bonusSeekBar.setProgress((item.getBonusGroupName() - minGroup.getBonusGroupName()) / 2);
        bonusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (diff > 0) {    //可调节
                    // Rebuilds the group value as min + 2 * progress. Example: min 1800 and i = 78
                    // give 1956, so (1956 - 1800) / 2000 = 0.078, rounded to three places and
                    // shown as 7.8% with (1956).
                    double rate = ((float) minGroup.getBonusGroupName() + i * 2 - 1800) / 2000;
                    BigDecimal bigDecimal = new BigDecimal(rate).setScale(3, BigDecimal.ROUND_HALF_UP);
                    double rebateValue = bigDecimal.doubleValue();
                    rebate.setText(String.format(getResources().getString(R.string.betting_rebate), rebateValue * 100) + "%（" + (minGroup.getBonusGroupName() + i * 2) + "）");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        dialog.findViewById(R.id.image_agent_modify_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_manage_modify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //执行修改奖金组
                presenter.addUser(item.getUserCode(),
                        String.valueOf(minGroup.getBonusGroupName() + bonusSeekBar.getProgress() * 2));
            }
        });

        dialog.show();
    }


    @Override
    public void onAddUserComplete() {
        // Closes the modify dialog only if it is still showing, then reloads with the current type
        // and search text; the breadcrumb is not touched.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        //获取代理列表
        presenter.loadUsers(defaultPage, 50, false, userType, searchEdit.getText().toString());
    }

    @OnClick({R.id.back_agent_manage, R.id.image_agent_manage_search, R.id.text_agent_manage_add, R.id.text_agent_manage_userType})
    void onClick(View view) {
        // Routes the four views bound in the view binding.
        switch (view.getId()) {
            case R.id.back_agent_manage:
                finish();
                break;
            case R.id.image_agent_manage_search:
                search();
                break;
            case R.id.text_agent_manage_add:
                // Request code 1 is the one onActivityResult checks to reload the list.
                openActivityForResult(AddUserActivity.class, 1, new Bundle());
                break;
            case R.id.text_agent_manage_userType:
                showUserTypePopup();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                //获取代理列表
                presenter.loadUsers(defaultPage, 50, false, userType, searchEdit.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void showUsers(List<AgentEntity> items, boolean more) {
        // Replaces the groups wholesale on each result; nothing happens if the adapter does not
        // exist yet.
        if (agentAdapter != null) {
            agentAdapter.setGroups(items);
            agentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLevelClick(int position) {
        // Example: with 4 entries and position 1 clicked, removeCount is 2, indices 3 and 2 are
        // removed, and entry 1's user id is searched. Clicking the root entry searches with an
        // empty id.
        int removeCount = levelAdapter.getItemCount() - position - 1;
        // The count is fixed before the loop because getItemCount shrinks with each removal, and
        // the loop always removes the current last entry.
        int max = removeCount;
        for (int i = 0; i < max; i++) {
            levelAdapter.removeItem(levelAdapter.getItemCount() - 1);
        }

        int last = levelAdapter.getItemCount() - 1;
        AgentUserInfo user = levelAdapter.getItem(last);

        //获取当前用户下级
        presenter.searchUsers(defaultPage, 50, false, userType, user.getUserId());
    }
}
