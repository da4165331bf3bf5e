/*
 * SQLiteOpenHelper for indexInfo.db, which holds one table, info, whose rows carry a number,
 * colour, tag, text and home marker. Each method opens the writable database itself and issues a
 * single insert, update, delete or query. Query methods return an open Cursor that the caller must
 * read and close. Raising the schema version discards every stored row.
 */
package cn.fenritor.android.cache.dbcache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.fenritor.android.commonly.utils.LogUtils;

public class IndexDBHelper extends SQLiteOpenHelper {
	// 版本号
	private final static int DB_VERSION = 2;
	// 数据库名称
	private final static String DB_NAME = "indexInfo.db";

	// 表名：info
	private final static String TABLE_NAME = "info";
	public IndexDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "create table info( _id integer primary key autoincrement,"
				+ "number integer,color text,tag text,texts text,home text)";
		db.execSQL(sql);
	}

	/**
	 * Runs when an existing database has a version below DB_VERSION. Every row is lost because the
	 * table is dropped and recreated empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 升级时删除旧表并重建
		String sql = "DROP TABLE IF EXISTS info";
		db.execSQL(sql);
		this.onCreate(db);
	}

	/**
	 * 增
	 *
	 * @param number 图标小角码
	 * @param color 颜色
	 * @param tag 标记
	 * @param texts item对应文字
	 * @param home 入口页标记
	 *
	 */
	public void insert(int number, String color, String tag, String texts, String home) {
		// _id is left out so that SQLite assigns it through autoincrement.
		SQLiteDatabase db = this.getWritableDatabase();

		// 内容values
		ContentValues cv = new ContentValues();
		cv.put("number",number);
		cv.put("color", color);
		cv.put("tag", tag);
		cv.put("texts", texts);
		cv.put("home", home);

		// 实施ID自增，主键
		db.insert(TABLE_NAME, null, cv);
	}
	/**
	 * 改
	 */
	public void update(String id, int number, String color, String tag, String texts, String home) {
		// Updates the row whose _id equals id and replaces all five data columns.
		SQLiteDatabase db = this.getWritableDatabase();

		// 内容values
		ContentValues cv = new ContentValues();
		cv.put("number",number);
		cv.put("color", color);
		cv.put("tag", tag);
		cv.put("texts", texts);
		cv.put("home", home);

		// 修改条件
		String whereClause = "_id= ?";
		// 修改添加参数
		String[] whereArgs = { id };
		// 修改
		db.update(TABLE_NAME, cv, whereClause, whereArgs);
	}

	/**
	 * 根据图标按钮角标 修改
	 */
	public void updateByNumber(int number, String color, String tag, String texts, String home) {
		// number is the match key and is not written. Every row with that number gets the same
		// four values, and no row changes when none matches.
		SQLiteDatabase db = this.getWritableDatabase();
		// 修改条件
		String whereClause = "number= ?";
		// 修改添加参数
		String[] whereValue = { Integer.toString(number) };
		// 内容values
		ContentValues cv = new ContentValues();
		cv.put("color", color);
		cv.put("tag", tag);
		cv.put("texts", texts);
		cv.put("home", home);
		// 修改
		db.update(TABLE_NAME, cv, whereClause, whereValue);
	}
	/**
	 * 删
	 */
	public void delete(int id) {
		// Removes at most one row, because _id is the primary key.
		SQLiteDatabase db = this.getWritableDatabase();

		// where语句
		String whereClause = "_id= ?";
		// where中占位符需要填充的值:
		String[] whereArgs = { Integer.toString(id) };
		// 参数1 ： 表名
		// 参数2 :Where 语句
		// 参数3 : 占位符内容
		db.delete(TABLE_NAME, whereClause, whereArgs);
	}


	/**
	 * 删除所有数据
	 *
	 */
	public void deleteAll() {
		SQLiteDatabase db = this.getWritableDatabase();
		// 删除全部数据
		db.delete(TABLE_NAME, null, null);
	}


/**
 * 查
 */

	public Cursor select() {
		// Returns every row and column in no defined order.
		SQLiteDatabase db = this.getWritableDatabase();
		// 参数1 ： 表名
		// 参数2 ： 要想显示的列
		// 参数3 ： where 子句
		// 参数4 ： where子句的占位符
		// 参数5 ： group by 后面的语句
		// 参数6 ： having 后面的语句
		// 参数7 ： order by 排序
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null,
				null);
		return cursor;
	}

	public Cursor selectByNumber(int number) {
		SQLiteDatabase db = this.getWritableDatabase();
		// 查询数据number
		LogUtils.v(DB_NAME, "select * from info where number="+number);
		// number is an int, so concatenating it into the SQL gives a plain numeric comparison.
		Cursor cursor = db.rawQuery("select * from info where number="+number, null);
		return cursor;
	}

	/** 
	 * 查询出所有图标按钮角标 并按照升序排序
	 */  
	public Cursor selectAllByNumberAsc(){

	// Rows with equal number have no defined order relative to each other.
	SQLiteDatabase db = this.getWritableDatabase();
	Cursor cursor = db.rawQuery("select * from info order by number asc ",
			null);
		return cursor;
	}

	/**
	 * 查询出所有数据 并按照_id降序排序
	 */
	public Cursor selectAllByDesc(){
	// Highest _id comes first, which under autoincrement means the most recently inserted row
	// first.
	SQLiteDatabase db = this.getWritableDatabase();
	Cursor cursor = db.rawQuery("select * from info order by _id desc ",
			null);
		return cursor;
	}



}
