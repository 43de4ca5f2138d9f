package com.evrerio.watoolsvisit.openchatfile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database "openchat_db" with the numbers opened from the open-chat page: column 0 is the id and
 * column 1 the number.
 */
public class DbChatOpener extends SQLiteOpenHelper {

    private static final String DB_NAME="openchat_db";
    /**
     * Raising this runs onUpgrade, which drops the table and every stored number.
     */
    private static final int DB_VESION=1;
    private static final String TABLE_NAME="openchattable";
    private static final String KEY_ID="id";
    private static final String KEY_NUMBER="number";

    public DbChatOpener(Context context) {
        super(context, DB_NAME,null, DB_VESION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The id comes first and the number second, so "select *" returns them at columns 0 and 1.
        String CREATE_TABLE="create table "+ TABLE_NAME +"("+KEY_ID+" integer primary key autoincrement,"+KEY_NUMBER+" varchar(255))";
        Log.d("create",CREATE_TABLE);
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP table if exists "+TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    /**
     * False when the row could not be inserted.
     */
    public boolean addData(String number){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_NUMBER,number);
        // SQLiteDatabase.insert returns -1 when the row fails to insert.
        return db.insert(TABLE_NAME,null,values) != -1;
    }

    public Cursor getData(){
        SQLiteDatabase db=this.getReadableDatabase();
        // The caller owns the returned cursor and must close it.
        return db.rawQuery("select * from "+TABLE_NAME,null);
    }

    public Cursor getItemID(String number){
        SQLiteDatabase db=this.getReadableDatabase();
        // Nothing keeps numbers unique, so one number can return several ids.
        return db.rawQuery("select "+KEY_ID+" from "+TABLE_NAME+" where "+KEY_NUMBER+"=?",new String[]{number});
    }

    public void deleteName(int id, String number){
        SQLiteDatabase db=this.getWritableDatabase();
        // Both the id and the number must match. A pair that does not match deletes nothing.
        db.delete(TABLE_NAME,KEY_ID+"=? and "+KEY_NUMBER+"=?",new String[]{String.valueOf(id),number});
    }
}
