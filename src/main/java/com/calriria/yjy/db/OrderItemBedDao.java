/*
 * Reuses every OrderItemDao operation against the order_item_bed table in the same database.
 */
package com.calriria.yjy.db;

import android.content.Context;

/**
 * 账单调整时订单的床位项目，存法同 OrderItemDao
 */
public class OrderItemBedDao extends OrderItemDao {

	public OrderItemBedDao(Context context) {
		super(context, TABLE_ORDER_ITEM_BED);
	}
}
