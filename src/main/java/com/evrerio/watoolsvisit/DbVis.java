/*
 * Keeps visitors as ContactVis objects in the table visitorstable of the SQLite database
 * visitors_db, with columns id, name, phone, fixname, fixtimeago and firsttimeago.
 * SQLiteOpenHelper runs onCreate on first open and onUpgrade when DB_VESION rises; each other
 * method opens the database on demand and maps ContactVis getters to columns on write and cursor
 * columns back to the six-argument ContactVis constructor on read. Cursors are closed before each
 * read returns.
 */
package com.evrerio.watoolsvisit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DbVis extends SQLiteOpenHelper {

    private static final String DB_NAME="visitors_db";
    /**
     * Raising this runs onUpgrade, which drops the table and every stored visitor with it.
     */
    private static final int DB_VESION=1;
   private static final String TABLE_CONTACT="visitorstable";
    private static final String KEY_ID="id";
    private static final String KEY_NAME="name";
    private static final String KEY_PHONE="phone";
    private static final String KEY_FIXNAME="fixname";
    /**
     * Column for ContactVis.fixtime; the column name and the field name differ, so both sides must
     * be kept in step.
     */
    private static final String KEY_TIME_AGO="fixtimeago";
    /**
     * Column for ContactVis.firstago.
     */
    private static final String First_TIME_AGO="firsttimeago";



    public DbVis(Context context) {
        super(context, DB_NAME,null, DB_VESION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Every column except id is varchar, so times are stored as text; only name defaults to an
        // empty string, the rest stay null when an insert omits them.
        String CREATE_CONTACT_TABLE="create table "+ TABLE_CONTACT +"("+KEY_ID+" integer primary key autoincrement," + KEY_NAME+" varchar(255) DEFAULT'',"+KEY_PHONE+" varchar(255),"+KEY_FIXNAME+" varchar(255),"+KEY_TIME_AGO+" varchar(255),"+First_TIME_AGO+" varchar(255))";
        Log.d("create",CREATE_CONTACT_TABLE);
        sqLiteDatabase.execSQL(CREATE_CONTACT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP table if exists "+TABLE_CONTACT);
        onCreate(sqLiteDatabase);
    }

    /**
     * Drops and recreates the empty table, which also restarts the autoincrement id sequence,
     * unlike DeleteAllHistory.
     */
    public void DropTable(){
        String DROP_TABLE_CONTACT=  "DROP table if exists "+TABLE_CONTACT;
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(DROP_TABLE_CONTACT);
        onCreate(db);
    }

    /**
     * The object's id is ignored; SQLite assigns the key on insert.
     */
    public void addContact(ContactVis contactVis){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_NAME,contactVis.getName());
        values.put(KEY_PHONE,contactVis.getPhone());
        values.put(KEY_FIXNAME,contactVis.getFixname());
        values.put(KEY_TIME_AGO,contactVis.getFixtime());
        values.put(First_TIME_AGO,contactVis.getFirstago());

        db.insert(TABLE_CONTACT,null,values);

    }

    /**
     * No ORDER BY is used, so the query fixes no row order; an empty table gives an empty list.
     */
    public ArrayList<ContactVis> getAllContacts(){
        ArrayList<ContactVis> contacthistorylist=new ArrayList<>();

        String SELECT_Contact="select * from "+TABLE_CONTACT;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(SELECT_Contact,null);

        if(cursor.moveToFirst()){
            do{
                int ID=cursor.getInt(cursor.getColumnIndex(KEY_ID));
                String Name=cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String Phone=cursor.getString(cursor.getColumnIndex(KEY_PHONE));
                String Fixname=cursor.getString(cursor.getColumnIndex(KEY_FIXNAME));
                String Fixtime=cursor.getString(cursor.getColumnIndex(KEY_TIME_AGO));
                String first=cursor.getString(cursor.getColumnIndex(First_TIME_AGO));

                contacthistorylist.add(new ContactVis(ID,Name,Phone,Fixname,Fixtime,first));
            }while (cursor.moveToNext());

        }
        cursor.close();
        return contacthistorylist;
    }

    /**
     * Returns null when no row matches; a found row is built with the requested id.
     */
    public  ContactVis getContactById2(int id_Contact){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.query(TABLE_CONTACT,new String[]{KEY_ID,KEY_NAME,KEY_PHONE,KEY_FIXNAME,KEY_TIME_AGO,First_TIME_AGO},KEY_ID+"=?", new String[]{String.valueOf(id_Contact)},null,null,null,null);
        ContactVis contact_Vis=null;
        if(cursor.moveToFirst()){
            int ID=cursor.getInt(cursor.getColumnIndex(KEY_ID));
            String Name=cursor.getString(cursor.getColumnIndex(KEY_NAME));
            String Phone=cursor.getString(cursor.getColumnIndex(KEY_PHONE));
            String Fixname=cursor.getString(cursor.getColumnIndex(KEY_FIXNAME));
            String Fixtime=cursor.getString(cursor.getColumnIndex(KEY_TIME_AGO));
            String first=cursor.getString(cursor.getColumnIndex(First_TIME_AGO));

            contact_Vis = new ContactVis(id_Contact,Name,Phone,Fixname,Fixtime,first);
        }
        cursor.close();
        return contact_Vis;

    }


    /**
     * Every column is overwritten from the object, so null fields become null in the row; rows are
     * matched by getId, and an unknown id changes nothing.
     */
    public  void updateContact(ContactVis contactVis){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_NAME,contactVis.getName());
        values.put(KEY_PHONE,contactVis.getPhone());
        values.put(KEY_FIXNAME,contactVis.getFixname());
        values.put(KEY_TIME_AGO,contactVis.getFixtime());
        values.put(First_TIME_AGO,contactVis.getFirstago());

        db.update(TABLE_CONTACT,values,KEY_ID+"=?", new String[]{String.valueOf(contactVis.getId())});

    }

    public void deletContact(int id){
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_CONTACT,KEY_ID+"=?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes all rows but keeps the table and its id sequence, so later keys keep rising.
     */
    public void DeleteAllHistory(){
        SQLiteDatabase db=getWritableDatabase();
        db.delete(TABLE_CONTACT,null,null);
    }
}
