/*
 * Stores books in the SQLite table rlbookme described by CREATE_TABLE_SQL, using plain Android
 * SQLite calls through a DatabaseHelper. Every lookup, update and delete is keyed by bookCode, not
 * by the _id primary key. Reads map cursor columns to RLBookBean by position, so the column order
 * in CREATE_TABLE_SQL and the index in each getter must stay in step. Each method opens its own
 * readable or writable database and closes it before returning. The three update methods also
 * stamp looktime with the current time.
 */
package com.talvedex.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.talvedex.android.bean.RLBookBean;
import com.talvedex.android.db.DatabaseHelper;

import java.util.ArrayList;

public class RLBookDao {

    /**
     * Each RLBookDao owns its own DatabaseHelper; the constructor is public, so an instance made
     * directly does not share the one held by getInstance.
     */
    DatabaseHelper dbHelper = null;
    private static RLBookDao instance = null;
    
    /** 表名称  */
    public static final String TABLE_NAME = "rlbookme";
    /** 创建数据库表SQL语句  */
    public static final String CREATE_TABLE_SQL 
    									 = "CREATE table IF NOT EXISTS " + TABLE_NAME 
    									+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
    									+ "bookCode TEXT,"
    									+ "bookName TEXT,"
    									+ "imgUrl TEXT,"
    									+ "author TEXT,"
    									+ "chapterCount TEXT,"
    									+ "publishTime TEXT,"
    									+ "iscollection TEXT,"
    									+ "ishistory TEXT,"
    									+ "isdown TEXT,"
    									+ "looktime Long,"
    									+ "isend TEXT,"
    									+ "downCount INTEGER,"
    									+ "readHistory TEXT,"
    									+ "publisher TEXT)";
    
    /** 列_ID*/
    private static final String COLUMN_ID = "_id";
    /** 列书ID */
    private static final String COLUMN_BOOK_CODE = "bookCode";
    /** 列书名称 */
    private static final String COLUMN_BOOK_NAME = "bookName";
    /** 列图片Url */
    private static final String COLUMN_IMG_URL = "imgUrl";
    /** 列作者 */
    private static final String COLUMN_AUTHOR = "author";
    /** 列目录数量 */
    private static final String COLUMN_CHAPTER_COUNT = "chapterCount";
    /** 列添加时间 */
    private static final String COLUMN_PUBLISH_TIME = "publishTime";
    /** 列是否收藏 */
    private static final String COLUMN_ISCOLLECTION = "iscollection";
    /** 列是否有更新数据 */
    private static final String COLUMN_ISHISTORY = "ishistory";
    /** 列是否有下载 */
    private static final String COLUMN_ISDOWN = "isdown";
    /** 列查看时间 */
    private static final String COLUMN_LOOKTIME = "looktime";
    /** 列是否完结 */
    private static final String COLUMN_ISEND = "isend";
    /** 列下载数 */
    private static final String COLUMN_DOWN_COUNT = "downCount";
    /** 列阅读目录 */
    private static final String COLUMN_READ_HISTORY = "readHistory";
    /** 列出版社*/
    private static final String COLUMN_PUBLISHER = "publisher";
    
    
    public RLBookDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }
    
    public static RLBookDao getInstance(Context context) {
    	if(instance == null){
    		instance = new RLBookDao(context);
    	}
        return instance;
    }
    
    /**
     * 某书籍是否已保存
     * @param bookId
     * @return Boolean
     */
    public Boolean isBookSaved(String bookId){
    	// Reads column 1, bookCode, of each matching row; with a null projection the cursor
    	// columns follow table order, so index 0 is _id. The result is true when the last matching
    	// row has a non-empty bookCode, and false when no row matches.
    	String result = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_BOOK_CODE + "=?", new String[]{bookId}, null, null, null);
        while (cursor.moveToNext()) {
        	result = cursor.getString(1);
        }
        cursor.close();
        db.close();
        return TextUtils.isEmpty(result)?false:true;
    }
    
    /**
     * 根据bookId查询RLBookBean对象
     * @param bookId
     * @return RLBookBean
     */
    public RLBookBean findBook(String bookId) {
    	// Returns a blank bean, not null, when no row matches; if several rows share the bookCode,
    	// each overwrites the fields and the last row read wins.
    	RLBookBean entity = new RLBookBean();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, COLUMN_BOOK_CODE + "=?", new String[]{bookId}, null, null, null);
        while (cursor.moveToNext()) {
            // Indexes 1 to 14 follow CREATE_TABLE_SQL from bookCode through publisher; _id at
            // index 0 is skipped and never set on the bean.
            entity.setBookCode(cursor.getString(1));
        	entity.setBookName(cursor.getString(2));
        	entity.setImgUrl(cursor.getString(3));
        	entity.setAuthor(cursor.getString(4));
        	entity.setChapterCount(cursor.getString(5));
        	entity.setPublishTime(cursor.getString(6));
        	entity.setIscollection(cursor.getString(7));
        	entity.setIshistory(cursor.getString(8));
        	entity.setIsdown(cursor.getString(9));
        	// looktime and downCount are read as numbers; the other columns are read as strings,
        	// matching their TEXT declarations.
        	entity.setLooktime(cursor.getLong(10));
        	entity.setIsend(cursor.getString(11));
        	entity.setDownCount(cursor.getInt(12));
        	entity.setReadHistory(cursor.getString(13));
        	entity.setPublisher(cursor.getString(14));
        }
        cursor.close();
        db.close();
        return entity;
    }
    
    /**
     * 根据条件查询RLBookBean对象
     * @return ArrayList<RLBookBean>
     */
    public ArrayList<RLBookBean> findBooks(String selection, String[] selectionArgs){
    	// selection is the raw WHERE clause with ? placeholders filled from selectionArgs in
    	// order, for example "bookCode=?" with a one-element array. Passing null for both returns
    	// every row.
    	ArrayList<RLBookBean> list = new ArrayList<RLBookBean>();
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
    	Cursor cursor = db.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
        	RLBookBean books = new RLBookBean();
        	// Same positional mapping as findBook, but with a new bean per row so each row becomes
        	// its own list entry.
        	books.setBookCode(cursor.getString(1));
        	books.setBookName(cursor.getString(2));
        	books.setImgUrl(cursor.getString(3));
        	books.setAuthor(cursor.getString(4));
        	books.setChapterCount(cursor.getString(5));
        	books.setPublishTime(cursor.getString(6));
        	books.setIscollection(cursor.getString(7));
        	books.setIshistory(cursor.getString(8));
        	books.setIsdown(cursor.getString(9));
        	books.setLooktime(cursor.getLong(10));
        	books.setIsend(cursor.getString(11));
        	books.setDownCount(cursor.getInt(12));
        	books.setReadHistory(cursor.getString(13));
        	books.setPublisher(cursor.getString(14));
        	list.add(books);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 保存书
     * @param entity
     */
    public void insert(RLBookBean entity) {
        // Adds a new row on every call. Nothing in the table makes bookCode unique, so inserting
        // one book twice leaves two rows, and later bookCode updates and deletes touch both.
        // isBookSaved can tell whether a row already exists.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_BOOK_CODE, entity.getBookCode());
        values.put(COLUMN_BOOK_NAME, entity.getBookName());
        values.put(COLUMN_IMG_URL, entity.getImgUrl());
        values.put(COLUMN_AUTHOR, entity.getAuthor());
        values.put(COLUMN_CHAPTER_COUNT, entity.getChapterCount());
        values.put(COLUMN_PUBLISH_TIME, entity.getPublishTime());
        values.put(COLUMN_ISCOLLECTION, entity.getIscollection());
        values.put(COLUMN_ISHISTORY, entity.getIshistory());
        values.put(COLUMN_ISDOWN, entity.getIsdown());
        values.put(COLUMN_LOOKTIME, entity.getLooktime());
        values.put(COLUMN_ISEND, entity.getIsend());
        // downCount always starts at 0 here, whatever the bean holds.
        values.put(COLUMN_DOWN_COUNT, 0);
        values.put(COLUMN_READ_HISTORY, entity.getReadHistory());
        values.put(COLUMN_PUBLISHER, entity.getPublisher());
        db.insert(TABLE_NAME, null, values);
        db.close();
    }
        
    /**
     * 更新某书是否有更新数据
     * @param entity
     */
    public void updateHistory(RLBookBean entity){
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISHISTORY, entity.getIshistory());
        values.put(COLUMN_READ_HISTORY, entity.getReadHistory());
        // looktime is taken from the clock, not from the bean, so each of these update calls moves
        // it to the current time.
        values.put(COLUMN_LOOKTIME, System.currentTimeMillis());
        // Every row with this bookCode is updated; a code with no row changes nothing and raises
        // no error.
        db.update(TABLE_NAME, values, COLUMN_BOOK_CODE + "=?", new String[]{entity.getBookCode()});
        db.close();
    }
    
    /**
     * 更新书是否有下载
     * @param entity
     */
    public void updateDownload(RLBookBean entity){
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISDOWN, entity.getIsdown());
        values.put(COLUMN_LOOKTIME, System.currentTimeMillis());
        db.update(TABLE_NAME, values, COLUMN_BOOK_CODE + "=?", new String[]{entity.getBookCode()});
        db.close();
    }
    
    /**
     * 更新收藏
     * @param entity
     */
    public void updateCollection(RLBookBean entity){
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_ISCOLLECTION, entity.getIscollection());
        values.put(COLUMN_LOOKTIME, System.currentTimeMillis());
        db.update(TABLE_NAME, values, COLUMN_BOOK_CODE + "=?", new String[]{entity.getBookCode()});
        db.close();
    }
    
    /**
     * 删除书
     * @param entity
     */
    public void delete(RLBookBean entity) {
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes all rows sharing the bookCode.
        db.delete(TABLE_NAME, COLUMN_BOOK_CODE + "=?", new String[]{entity.getBookCode()});
        db.close();
    }
}
