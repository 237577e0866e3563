/*
 * Repay-detail selector that reuses the deposit screen's SelectorContainer unchanged: the
 * constructor hands presenter, context and container view straight to the parent, and the type
 * transform only delegates.
 */
package com.jalreria.erp.module.consumer.home.own.repay.detail;

import android.content.Context;
import android.view.View;

import com.jalreria.erp.module.consumer.home.own.deposit.CheckItem;
import com.jalreria.erp.module.consumer.home.own.deposit.ConsumerDepositReplacePresenter;
import com.jalreria.erp.module.consumer.home.own.deposit.SelectorContainer;

import java.util.List;

public class RepaySelectorContainer extends SelectorContainer {
	public RepaySelectorContainer(ConsumerDepositReplacePresenter presenter, Context context, View container) {
		super(presenter, context, container);
	}

	/**
	 * Pure pass-through; put repay-specific handling of the item list and selection here, before
	 * or after the parent call.
	 */
	@Override
	protected void transformType(List<CheckItem> allItems, CheckItem selected) {
		super.transformType(allItems, selected);
	}

}
