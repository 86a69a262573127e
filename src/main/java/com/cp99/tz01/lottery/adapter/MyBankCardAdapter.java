/*
 * Binds a list of the user's bank cards and masks personal data before it is shown. In the account
 * holder's name, every character except the last becomes an asterisk. A card number longer than
 * eight characters keeps its first four and last four characters, and asterisks replace the
 * middle. The bank name and opening branch are shown unchanged.
 */
package com.cp99.tz01.lottery.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.base.BaseRecyclerAdapter;
import com.cp99.tz01.lottery.entity.homepage.UserBankEntity;
import com.cp99.tz01.lottery.holder.MyBankCardViewHolder;
import com.cp99.tz01.lottery.util.ViewHolderUtils;
import com.cp99.tz01.lottery.util.ViewUtils;

public class MyBankCardAdapter extends BaseRecyclerAdapter {

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindItem((MyBankCardViewHolder) viewHolder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
		recycleViewHolder((MyBankCardViewHolder) viewHolder);
	}

	public MyBankCardAdapter() {
		// Stable ids are the positions returned by getItemId.
		setHasStableIds(true);
	}

	public MyBankCardViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new MyBankCardViewHolder(ViewUtils.inflateLayout(R.layout.activity_my_bank_card_item, parent));
	}

	public void bindItem(MyBankCardViewHolder viewHolder, int position) {
		ViewHolderUtils.getContext(viewHolder);
		// The raw item is cast, so the list must hold UserBankEntity objects.
		UserBankEntity entity = (UserBankEntity) getItem(position);
		if (!TextUtils.isEmpty(entity.getAccountName())) {
			// Names of two or more characters keep only the last one; a single-character name
			// shows as one asterisk.
			if (entity.getAccountName().length() > 1) {
				String last = "";
				for (int i = 0; i < entity.getAccountName().length() - 1; i++) {
					last = last + "*";
				}

				// For "ABC" the loop builds "**" and the suffix is "C", giving "**C".
				String name = last + entity.getAccountName().substring(entity.getAccountName().length() - 1, entity.getAccountName().length());
				viewHolder.ownerNameText.setText(name);
			} else {
				viewHolder.ownerNameText.setText("*");
			}
		}
		viewHolder.cardNameText.setText(entity.getBankName());
		viewHolder.openBankText.setText(entity.getOpenBankName());
		if (!TextUtils.isEmpty(entity.getBankNo())) {
			// Longer numbers keep their length: 16 digits become 4 digits, 8 asterisks (16 − 8)
			// and 4 digits.
			if (entity.getBankNo().length() > 8) {
				String first = entity.getBankNo().substring(0, 4);
				for (int i = 0; i < entity.getBankNo().length() - 8; i++) {
					first = first + "*";
				}
				// The last four characters are appended after the masked middle, so
				// "6222000011112222" shows as "6222********2222".
				String name = first + entity.getBankNo().substring(entity.getBankNo().length() - 4, entity.getBankNo().length());
				viewHolder.cardNoText.setText(name);
			} else {
				String cardNo = "";
				for (int i = 0; i < entity.getBankNo().length() - 1; i++) {
					cardNo = cardNo + "*";
				}
				viewHolder.cardNoText.setText(cardNo);
			}
		}
	}

	public void recycleViewHolder(MyBankCardViewHolder viewHolder) {
		super.onViewRecycled(viewHolder);
	}

	@Override
	public long getItemId(int position) {
		// Position is used as the id.
		return position;
	}
}
