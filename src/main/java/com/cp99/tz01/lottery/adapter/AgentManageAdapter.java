/*
 * Feeds an expandable list of AgentEntity accounts. Each group row shows the account's code, type,
 * rebate, balance and sub-user count, and each group has exactly one child row of action buttons.
 * The groups list is set from outside and read directly by the view methods, and nothing here
 * copies it or notifies the view when it changes. Button taps are routed to the optional
 * OnAgentManageClickListener with the group position stored in each view's tag, and expanding a
 * group also notifies that listener. Whether the next and report buttons respond depends on the
 * account's type text.
 */
package com.cp99.tz01.lottery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.AppSettings;
import com.cp99.tz01.lottery.entity.agent.AgentEntity;
import com.cp99.tz01.lottery.holder.ChildViewHolder;
import com.cp99.tz01.lottery.holder.GroupViewHolder;
import com.cp99.tz01.lottery.util.BettingHelper;
import com.cp99.tz01.lottery.util.ToastUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

import java.util.List;

/**
 * 帐户管理列表适配器
 */
public class AgentManageAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * May stay null; every callback checks it first, so taps are then ignored.
     */
    private OnAgentManageClickListener listener;
    /**
     * May be null, which yields zero groups; the view methods index it directly, so they rely on
     * being called only for positions below getGroupCount.
     */
    private List<AgentEntity> groups;

    public interface OnAgentManageClickListener {
        void onGroupExpand(int groupPosition);
        void onUsernameClick(int groupPosition);
        void onModifyClick(int groupPosition);
        void onReportClick(int groupPosition);
        void onNextClick(int groupPosition);
    }

    public AgentManageAdapter(final Context context) {
        this.context = context;
    }

    public void setListener(OnAgentManageClickListener listener) {
        this.listener = listener;
    }

    public void setGroups(List<AgentEntity> groups) {
        this.groups = groups;
    }

    public List<AgentEntity> getGroups() {
        return groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group, whatever its type, has one child: the action bar built in getChildView.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With a single child this is always 0; together with the stable ids declared below, ids
        // are positions, not entity identities.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent and kept with its holder in the tag, so the else branch
            // assumes every convertView came from this method.
            convertView = View.inflate(parent.getContext(), R.layout.activity_agent_manage_parent, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        AgentEntity item = groups.get(groupPosition);
        holder.usernameText.setText(item.getUserCode());
        holder.typeText.setText(item.getUserTypeText());
        // Rebate percentage: the bonus group value minus 1800, cast to float, divided by 2000,
        // times 100. For example 1956 gives 156 / 2000 * 100 = 7.8, which is formatted through the
        // betting_rebate string and followed by "%(1956)".
        holder.rebateText.setText(String.format(parent.getContext().getString(R.string.betting_rebate),
                (float) (item.getBonusGroupName() - 1800) / 2000 * 100) + "%(" + item.getBonusGroupName() + ")");
        holder.balanceText.setText(BettingHelper.formatDecimal(item.getBalance()));
        // Concatenating with an empty string turns the count into text, so setText receives a
        // string rather than a number it would read as a resource id.
        holder.countText.setText(item.getSubuserCount() + "");
        // The detail view reports its group through this tag, which is rewritten on every bind so
        // a recycled row reports its current group.
        holder.detailText.setTag(groupPosition);
        holder.detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUsernameClick((int)v.getTag());
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.activity_agent_manage_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Only accounts whose type text equals the literal "代理" get working next and report
        // buttons; any other type gets dimmed icons.
        if(groups.get(groupPosition).getUserTypeText().equals("代理")){
            // The next button is shown or hidden by the flag read from AppSettings.SettingsPrefs.
            ViewUtils.setVisibleOrGone(holder.nextLayout, AppSettings.SettingsPrefs.get(context));
            holder.imagenextLayout.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_agent_manage_next));
            holder.imagereportLayout.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_agent_manage_report));
            holder.nextLayout.setTag(groupPosition);
            holder.nextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNextClick((int)v.getTag());
                    }
                }
            });
            holder.reportLayout.setTag(groupPosition);
            holder.reportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReportClick((int)v.getTag());
                    }
                }
            });
        }else{
            holder.imagenextLayout.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_agent_manage_next_no));
            holder.imagereportLayout.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_agent_manage_report_no));
            // Listeners are cleared because rows are recycled: without this, a row last bound to
            // an agent would keep firing onNextClick and onReportClick for a non-agent account.
            holder.nextLayout.setOnClickListener(null);
            holder.reportLayout.setOnClickListener(null);
        }
        // Modify is wired for every account type.
        holder.modifyLayout.setTag(groupPosition);
        holder.modifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onModifyClick((int)v.getTag());
                }
            }
        });
        holder.transferLayout.setTag(groupPosition);
        holder.transferLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Transfer never reaches the listener; it only shows the function-unavailable
                // toast centered on screen.
                ToastUtils.showCenteredResource(R.string.agent_function_unavailable, parent.getContext());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        // BaseExpandableListAdapter receives this when a group opens; it is forwarded so the
        // listener learns which group was expanded.
        if (listener != null) {
            listener.onGroupExpand(groupPosition);
        }
    }
}
