/*
 * Keeps order price items in a local SQLite table with one row per price id, and notifies a
 * content URI after each write. addOrderItem upserts: it tries an update first and inserts only
 * when no row matched. getAllOrderItem reads rows back in insertion order, getPidAndcounts returns
 * only rows added with original false, and clear empties the table. One DatabaseHelper creates
 * both the item table and the bed table in a single file, so a subclass only has to pick the table
 * name.
 */
package com.calriria.yjy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.calriria.yjy.datas.PriceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单调整时订单的服务项目，每个价格 id 一行。每次写入都通知 yjy://com.yjy.db.change/表名，
 * 页面据此重算费用。
 */
public class OrderItemDao {
	static final String TABLE_ORDER_ITEM = "order_item";
	/**
	 * Package-private so OrderItemBedDao can pass it to the two-argument constructor.
	 */
	static final String TABLE_ORDER_ITEM_BED = "order_item_bed";
	private static final Uri CHANGE_URI = Uri.parse("yjy://com.yjy.db.change");
	private final Context mContext;
	private final String mTable;
	private final DatabaseHelper mHelper;

	public OrderItemDao(Context context) {
		this(context, TABLE_ORDER_ITEM);
	}

	OrderItemDao(Context context, String table) {
		// Keeps the application context, so a DAO stored past a screen's life does not hold that
		// screen.
		mContext = context.getApplicationContext();
		mTable = table;
		// Each DAO builds its own helper, but every helper opens the same order_item.db file.
		mHelper = new DatabaseHelper(mContext);
	}

	/**
	 * A later add for the same price id replaces the row's values in place. original marks an item
	 * the order already had when the page opened; any other add is a change the user made.
	 */
	public void addOrderItem(PriceModel model, boolean original) {
		ContentValues values = new ContentValues();
		values.put("pid", model.getpId());
		values.put("service_item", model.getServiceItem());
		values.put("price", model.getPrice());
		values.put("number", model.getNumber());
		values.put("pay_number", model.getPayNumber());
		values.put("unit", model.getUnit());
		values.put("original", original ? 1 : 0);
		SQLiteDatabase db = mHelper.getWritableDatabase();
		// pid is UNIQUE, so a plain insert of an existing pid would fail. Zero rows updated means
		// the pid is new, and only then is it inserted. For example, adding pid 7 with number 1
		// and then with number 3 leaves one row with number 3. The update also overwrites
		// original, so re-adding an original item with false turns it into a user change.
		if (db.update(mTable, values, "pid = ?", new String[]{String.valueOf(model.getpId())}) == 0) {
			db.insert(mTable, null, values);
		}
		// Runs after every add, whether it updated or inserted.
		notifyChange();
	}

	public List<PriceModel> getAllOrderItem() {
		List<PriceModel> list = new ArrayList<>();
		// Ordered by _id, which is first-insert order; an update keeps the row's place.
		Cursor cursor = mHelper.getReadableDatabase().query(mTable, null, null, null, null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				PriceModel model = new PriceModel();
				model.setpId(cursor.getLong(cursor.getColumnIndexOrThrow("pid")));
				model.setServiceItem(cursor.getString(cursor.getColumnIndexOrThrow("service_item")));
				model.setPrice(cursor.getLong(cursor.getColumnIndexOrThrow("price")));
				model.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("number")));
				model.setPayNumber(cursor.getInt(cursor.getColumnIndexOrThrow("pay_number")));
				model.setUnit(cursor.getString(cursor.getColumnIndexOrThrow("unit")));
				list.add(model);
			}
		} finally {
			// Closed in finally, so a missing column that makes getColumnIndexOrThrow throw still
			// releases the cursor.
			cursor.close();
		}
		return list;
	}

	/**
	 * Price id to count of the items the user added or changed (the original ones are left out).
	 */
	public Map<Long, Integer> getPidAndcounts() {
		Map<Long, Integer> map = new HashMap<>();
		// Indexes 0 and 1 below follow this projection: pid, then number, for rows stored with
		// original 0.
		Cursor cursor = mHelper.getReadableDatabase().query(mTable, new String[]{"pid", "number"},
				"original = ?", new String[]{"0"}, null, null, null);
		try {
			while (cursor.moveToNext()) {
				// pid is unique in the table, so no key is written twice.
				map.put(cursor.getLong(0), cursor.getInt(1));
			}
		} finally {
			cursor.close();
		}
		return map;
	}

	public void clear() {
		// Deletes every row of this DAO's table only; the other table in the file is left as it
		// is.
		mHelper.getWritableDatabase().delete(mTable, null, null);
		notifyChange();
	}

	private void notifyChange() {
		// Observers of the base URI with descendants, or of this exact table URI, get the change.
		mContext.getContentResolver().notifyChange(CHANGE_URI.buildUpon().appendPath(mTable).build(), null);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "order_item.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Both tables are created together on first open, whichever DAO opens the file first.
			for (String table : new String[]{TABLE_ORDER_ITEM, TABLE_ORDER_ITEM_BED}) {
				db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER UNIQUE,"
						+ " service_item TEXT, price INTEGER, number INTEGER, pay_number INTEGER, unit TEXT, original INTEGER)");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
