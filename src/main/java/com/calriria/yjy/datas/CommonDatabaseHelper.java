/*
 * Keeps one SQLite database with two tables: a generic table of keyed blobs, used both as a
 * key-value store and as a queue of statistics log records, and an area table of province, city
 * and county rows. Callers normally go through the lazily created singleton, whose constructor
 * opens the database at once so schema creation runs immediately. Statistics records are appended
 * by saveStatLog, read back in batches by loadStatLog, and removed by deleteStatLogByIds using the
 * ids that batch returned. The public data methods are synchronized on the instance, so calls
 * through the singleton run one at a time.
 */
package com.calriria.yjy.datas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.report.BaseSTManager;
import com.calriria.yjy.utils.ULog;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用所有的table(保存地区信息)
 * 
 */
public class CommonDatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = "CommonDatabaseHelper";

	protected static final String DATABASE_NAME = "base.db";

	public static final int MAX_SAVE_COUNT = 20;


	/**
	 * Generic table: each row carries a key, an optional subkey and sort text, an insert timestamp
	 * and a blob; key and subkey are indexed.
	 */
	protected static final String TABLE_NAME = "base";

	protected static final String COL_KEY = "key";

	protected static final String COL_SUB_KEY = "subkey";

	protected static final String COL_SORT = "keysort";

	protected static final String COL_TS = "timestamp";

	protected static final String COL_BLOB = "blob";
	

	/**
	 * Area table: one row per county with its province and city ids and names, a city hot flag and
	 * a county blob.
	 */
	protected static final String TABLE_AREA_NAME = "area";

	protected static final String COL_PROVINCE_ID = "province_id";

	protected static final String COL_PROVINCE_NAME = "province_name";

	protected static final String COL_CITY_ID = "city_id";

	protected static final String COL_CITY_NAME = "city_name";

	protected static final String COL_CITY_HOT = "city_hot";

	protected static final String COL_COUNTY_ID = "county_id";

	protected static final String COL_COUNTY_NAME = "county_name";

	protected static final String COL_COUNTY_BLOB = "county_blob";

	protected static final int NOT_HOT = 0;

	protected static final int HOT = 1;

	protected static CommonDatabaseHelper sInstance;

	/**
	 * Created on first call with the application context and reused afterwards; synchronized so
	 * two threads cannot build two helpers.
	 */
	public static synchronized CommonDatabaseHelper getInstance() {
		if (sInstance == null) {
			sInstance = new CommonDatabaseHelper(BaseApplication.getContext());
		}
		return sInstance;
	}

	/**
	 * Opening the writable database here forces onCreate, onUpgrade or onOpen to run during
	 * construction instead of on first use.
	 */
	public CommonDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		getWritableDatabase();
	}

	private static final int DATABASE_VERSION = 6;

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ COL_KEY + " TEXT," + COL_SUB_KEY + " TEXT," + COL_SORT + " TEXT," + COL_TS + " INTEGER," + COL_BLOB + " BLOB" + ");");
		db.execSQL("CREATE INDEX IF NOT EXISTS key_index ON " + TABLE_NAME + "(key)");
		db.execSQL("CREATE INDEX IF NOT EXISTS subkey_index ON " + TABLE_NAME + "(subkey)");

		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_AREA_NAME + "( " + BaseColumns._ID + " INTEGER PRIMARY KEY,"
				+ COL_PROVINCE_ID + " INTEGER," + COL_PROVINCE_NAME + " TEXT," + COL_CITY_ID + " INTEGER," + COL_CITY_NAME + " TEXT," + COL_CITY_HOT + " INTEGER,"
				+ COL_COUNTY_ID + " INTEGER," + COL_COUNTY_NAME + " TEXT," + COL_COUNTY_BLOB + " BLOB" + ");");

		db.execSQL("CREATE INDEX IF NOT EXISTS provice_id_index ON " + TABLE_AREA_NAME + "(province_id)");
		db.execSQL("CREATE INDEX IF NOT EXISTS city_id_index ON " + TABLE_AREA_NAME + "(city_id)");
		db.execSQL("CREATE INDEX IF NOT EXISTS county_id_index ON " + TABLE_AREA_NAME + "(county_id)");
	}

	/**
	 * Only the generic table is dropped; onCreate then rebuilds it, while the area table and its
	 * rows survive because every create statement uses IF NOT EXISTS.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Recreating the generic table on every open restores it after onLogout has dropped it, since
	 * the next getWritableDatabase call reopens the closed database.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "( _id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ COL_KEY + " TEXT," + COL_SUB_KEY + " TEXT," + COL_SORT + " TEXT," + COL_TS + " INTEGER," + COL_BLOB + " BLOB" + ");");
		db.execSQL("CREATE INDEX IF NOT EXISTS key_index ON " + TABLE_NAME + "(key)");
		db.execSQL("CREATE INDEX IF NOT EXISTS subkey_index ON " + TABLE_NAME + "(subkey)");
	}

	/**
	 * Removes the generic table and both of its indexes, then closes the database; the area table
	 * is kept.
	 */
	public void onLogout() {
		SQLiteDatabase db = getWritableDatabase();
		if (db != null) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			db.execSQL("DROP INDEX IF EXISTS key_index");
			db.execSQL("DROP INDEX IF EXISTS subkey_index");
			db.close();
		}
	}

	/**
	 * Inserts every blob as its own row under the same key and the current time, all inside one
	 * transaction. Any failure skips setTransactionSuccessful, so endTransaction rolls the whole
	 * batch back and false is returned. An empty list commits nothing and returns true; an empty
	 * key or null list returns false without touching the database.
	 */
	public synchronized boolean saveStatLog(String key, List<byte[]> dataList) {
		boolean success = false;
		if (!TextUtils.isEmpty(key) && dataList != null) {
			SQLiteDatabase db = getWritableDatabase();
			if (db != null) {
				try {
					db.beginTransaction();
					for (byte[] data : dataList) {
						ContentValues values = new ContentValues();
						values.put(CommonDatabaseHelper.COL_KEY, key);
						values.put(CommonDatabaseHelper.COL_BLOB, data);
						values.put(CommonDatabaseHelper.COL_TS, System.currentTimeMillis());
						db.insert(CommonDatabaseHelper.TABLE_NAME, null, values);
					}
					db.setTransactionSuccessful();
					success = true;
				} catch (Throwable t) {
					success = false;
				} finally {
					if (db.inTransaction()) {
						db.endTransaction();
					}
				}
			}
		}
		return success;
	}

	/**
	 * Ids are deleted one by one inside a single transaction; an exception rolls every deletion
	 * back and is swallowed, so the caller gets no signal.
	 */
	public synchronized void deleteStatLogByIds(List<Long> ids) {
		if (ids != null && !ids.isEmpty()) {
			SQLiteDatabase db = getWritableDatabase();
			if (db != null) {
				try {
					db.beginTransaction();
					for (Long id : ids) {
						db.delete(CommonDatabaseHelper.TABLE_NAME, "_id = ?", new String[] { "" + id });
					}
					db.setTransactionSuccessful();
				} catch (Throwable t) {
				} finally {
					if (db.inTransaction()) {
						db.endTransaction();
					}
				}
			}
		}
	}

	/**
	 * Returns a wrapper whose idList and dataList are index-aligned, taken in query order from
	 * rows with the given key. An empty key, a negative maxCount, no matching rows or any error
	 * leave the wrapper as freshly constructed.
	 */
	public synchronized BaseSTManager.DataWrapper loadStatLog(String key, int maxCount) {
		BaseSTManager.DataWrapper wrapper = new BaseSTManager.DataWrapper();
		if (!TextUtils.isEmpty(key) && maxCount >= 0) {
			SQLiteDatabase db = getWritableDatabase();
			if (db != null) {
				Cursor cursor = null;
				SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
				builder.setTables(CommonDatabaseHelper.TABLE_NAME);
				try {
					// the builder adds the LIMIT keyword itself
					String sql = builder.buildQuery(
							null,
							CommonDatabaseHelper.COL_KEY + " = ?",
							null,
							null,
							null,
							"100"
					);
					cursor = db.rawQuery(sql, new String[] { key });
					if (cursor != null && cursor.getCount() > 0) {
						List<Long> ids = new ArrayList<Long>(cursor.getCount());
						List<byte[]> dataList = new ArrayList<byte[]>(cursor.getCount());
						cursor.moveToFirst();
						do {
							// The row id is read as an int and then widened to long for the id
							// list.
							long id = cursor.getInt(cursor.getColumnIndex("_id"));
							byte[] data = cursor.getBlob(cursor.getColumnIndex(CommonDatabaseHelper.COL_BLOB));
							ids.add(id);
							dataList.add(data);
						} while (cursor.moveToNext());
						wrapper.idList = ids;
						wrapper.dataList = dataList;
					}
				} catch (Throwable t) {

				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}

		return wrapper;
	}

	/**
	 * A limit of zero or less always counts as over. Otherwise rows for the key are counted: with
	 * limit 20, 21 rows give true and 20 give false. A query error leaves the answer false.
	 */
	public synchronized boolean isStatLogOverLimit(String key, int limit) {
		boolean overLimit = false;
		if (limit <= 0) {
			overLimit = true;
		} else {
			SQLiteDatabase db = getWritableDatabase();
			if (db != null) {
				SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
				builder.setTables(CommonDatabaseHelper.TABLE_NAME);
				Cursor cursor = null;
				try {
					String sql = builder.buildQuery(
							new String[] { BaseColumns._ID },
							CommonDatabaseHelper.COL_KEY + " = ?",
							null,
							null,
							null,
							null
					);
					cursor = db.rawQuery(sql, new String[] { key });
					if (cursor != null) {
						overLimit = cursor.getCount() > limit;
					}
				} catch (Throwable t) {
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}

		}

		return overLimit;
	}

	/**
	 * Overloads fill the missing subkey and sort with empty strings, which the full version then
	 * treats as absent.
	 */
	private void saveItem(SQLiteDatabase db, String key, byte[] blob) {
		saveItem(db, key, "", blob);
	}

	private void saveItem(SQLiteDatabase db, String key, String subKey, byte[] blob) {
		saveItem(db, key, subKey, "", blob);
	}

	/**
	 * Works inside whatever transaction the caller holds and lets exceptions propagate. Subkey and
	 * sort are written only when non-empty, so an update keeps their old values and an insert
	 * leaves them null.
	 */
	private void saveItem(SQLiteDatabase db, String key, String subKey, String sort, byte[] blob) {
		if (db != null && !TextUtils.isEmpty(key)) {
			Cursor cursor = null;
			try {
				cursor = db.query(TABLE_NAME, null, COL_KEY + " = ?",
						new String[] { key }, null, null, null);
				ContentValues values = new ContentValues();
				values.put(COL_KEY, key);
				values.put(COL_BLOB, blob);
				if (!TextUtils.isEmpty(subKey)) {
					values.put(COL_SUB_KEY, subKey);
				}
				if (!TextUtils.isEmpty(sort)) {
					values.put(COL_SORT, sort);
				}
				// Every existing row with this key is overwritten, so duplicates under one key all
				// receive the same blob.
				if (cursor != null && cursor.getCount() > 0) {
					db.update(TABLE_NAME, values, COL_KEY + " = ?",
							new String[] { key });
				} else {
					db.insert(TABLE_NAME, null, values);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Upsert by key in its own transaction: rows with the key are updated, otherwise one row is
	 * inserted. Errors are logged and rolled back; the timestamp column is not set here.
	 */
	public synchronized void saveItem(String key, byte[] blob) {
		SQLiteDatabase db = getWritableDatabase();
		if (db != null && !TextUtils.isEmpty(key)) {
			Cursor cursor = null;
			try {
				db.beginTransaction();
				cursor = db.query(TABLE_NAME, null, COL_KEY + " = ?",
						new String[] { key }, null, null, null);
				ContentValues values = new ContentValues();
				values.put(COL_KEY, key);
				values.put(COL_BLOB, blob);
				if (cursor != null && cursor.getCount() > 0) {
					db.update(TABLE_NAME, values, COL_KEY + " = ?",
							new String[] { key });
				} else {
					db.insert(TABLE_NAME, null, values);
				}
				values.clear();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				ULog.e(TAG, "save item ex.", e);
			} finally {
				if (db.inTransaction()) {
					db.endTransaction();
				}
				if (cursor != null) {
					cursor.close();
				}
			}
		}
	}

	/**
	 * Returns the blob of the first row matching the key, or null for an empty key, no match, or a
	 * query error.
	 */
	public synchronized byte[] getItem(String key) {
		SQLiteDatabase db = getReadableDatabase();
		if (db != null && !TextUtils.isEmpty(key)) {
			Cursor cursor = null;
			try {
				cursor = db.query(TABLE_NAME, null, COL_KEY + " = ?",
						new String[] { key }, null, null, null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					return cursor.getBlob(cursor.getColumnIndex(COL_BLOB));
				}
			} catch (Exception e) {
				ULog.e(TAG, "get item ex. ", e);
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return null;
	}

	/**
	 * True once the area table holds at least one row; unlike the methods above, query exceptions
	 * are not caught here.
	 */
	public synchronized boolean hasAreaInfo() {
		boolean has = false;
		SQLiteDatabase db = getReadableDatabase();
		if (db != null) {
			Cursor cursor = null;
			try {
				cursor = db.query(TABLE_AREA_NAME, new String[] { COL_PROVINCE_ID }, null, null, null, null, null);
				has = cursor != null && cursor.getCount() > 0;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return has;
	}
}
