package com.evrerio.watoolsvisit.quotetxtfile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Favourite quotes, one table a database: "favtxt" for the text quotes, and IMAGES for the image
 * quotes, kept apart.
 */
public class DbTxtFav extends SQLiteOpenHelper {

    /**
     * Also names the database file, "favimg_db", since each table gets its own file.
     */
    public static final String IMAGES="favimg";
    private static final int DB_VESION=1;
    private static final String KEY_ID="id";
    private static final String KEY_QUOTE="quote";
    private static final String KEY_SOURCE="source";
    private final String TABLE_FAV;

    public DbTxtFav(Context context) {
        this(context, "favtxt");
    }

    public DbTxtFav(Context context, String table) {
        // Each table lives in its own file named table + "_db", e.g. "favtxt_db" and "favimg_db".
        super(context, table + "_db",null, DB_VESION);
        // Set after super(). onCreate reads it, but runs only on the first
        // getReadable/WritableDatabase, never from the constructor.
        TABLE_FAV = table;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String CREATE_FAV_TABLE="create table "+ TABLE_FAV +"("+KEY_ID+" integer primary key autoincrement," + KEY_QUOTE+" text,"+KEY_SOURCE+" varchar(255))";
        Log.d("create",CREATE_FAV_TABLE);
        sqLiteDatabase.execSQL(CREATE_FAV_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Raising DB_VESION drops every favourite of this table.
        sqLiteDatabase.execSQL("DROP table if exists "+TABLE_FAV);
        onCreate(sqLiteDatabase);
    }

    public boolean isExists(String quote){
        // Matches the exact quote text; for images, that is the image address.
        Cursor cursor=this.getReadableDatabase().rawQuery("select "+KEY_ID+" from "+TABLE_FAV+" where "+KEY_QUOTE+"=?",new String[]{quote});
        boolean exists=cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    public void addQuote(ContactTxtFav fav){
        ContentValues values=new ContentValues();
        values.put(KEY_QUOTE,fav.getQuote());
        values.put(KEY_SOURCE,fav.getSource());
        // Nothing here prevents duplicates. Callers check isExists before adding.
        this.getWritableDatabase().insert(TABLE_FAV,null,values);
    }

    public ArrayList<ContactTxtFav> getAllContacts(){
        ArrayList<ContactTxtFav> favlist=new ArrayList<>();
        Cursor cursor=this.getReadableDatabase().rawQuery("select * from "+TABLE_FAV,null);
        while (cursor.moveToNext()){
            // Columns are read by name, so their order in the table does not matter.
            favlist.add(new ContactTxtFav(cursor.getInt(cursor.getColumnIndex(KEY_ID)),
                    cursor.getString(cursor.getColumnIndex(KEY_QUOTE)),
                    cursor.getString(cursor.getColumnIndex(KEY_SOURCE))));
        }
        cursor.close();
        return favlist;
    }

    public void deletContact(int id){
        // Deletes by id alone. An id of 0 matches no row, since autoincrement ids start at 1.
        this.getWritableDatabase().delete(TABLE_FAV,KEY_ID+"=?", new String[]{String.valueOf(id)});
    }
}
