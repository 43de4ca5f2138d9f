/*
 * Keeps name and phone pairs as AllContactVis objects in the table visallcontacts of the SQLite
 * database vis_alldata. SQLiteOpenHelper calls onCreate on first open and onUpgrade when DB_VESION
 * rises; the other methods open the database on demand and map rows to and from AllContactVis
 * through the KEY_ columns. Each read closes its cursor before returning.
 */
package com.evrerio.watoolsvisit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DbContactVis extends SQLiteOpenHelper {

    private static final String DB_NAME="vis_alldata";
    /**
     * Raising this makes onUpgrade drop and recreate the table, so all stored rows are lost.
     */
    private static final int DB_VESION=1;
   private static final String TABLE_CONTACT="visallcontacts";
    private static final String KEY_ID="id";
    private static final String KEY_NAME="name";
    private static final String KEY_PHONE="phone";


    public DbContactVis(Context context) {
        super(context, DB_NAME,null, DB_VESION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The name column defaults to an empty string when an insert omits it; phone has no
        // default and stays null when omitted.
        String CREATE_CONTACT_TABLE="create table "+ TABLE_CONTACT +"("+KEY_ID+" integer primary key autoincrement," + KEY_NAME+" varchar(255) DEFAULT'',"+KEY_PHONE+" varchar(255))";
        Log.d("create",CREATE_CONTACT_TABLE);
        sqLiteDatabase.execSQL(CREATE_CONTACT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP table if exists "+TABLE_CONTACT);
        onCreate(sqLiteDatabase);
    }

    /**
     * Clears every row by dropping and recreating the table; with AUTOINCREMENT this also resets
     * SQLite's id counter, unlike DeleteAllContacts.
     */
    public void DropTable(){
        String DROP_TABLE_CONTACT=  "DROP table if exists "+TABLE_CONTACT;
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL(DROP_TABLE_CONTACT);
        onCreate(db);
    }

    /**
     * The contact's id is not written; SQLite assigns the next key on insert.
     */
    public void AddNewContact(AllContactVis Contact){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_NAME,Contact.getName());
        values.put(KEY_PHONE,Contact.getPhone());

        db.insert(TABLE_CONTACT,null,values);

    }

    /**
     * The query has no ORDER BY, so the list order is whatever SQLite returns.
     */
    public ArrayList<AllContactVis> getAllContacts(){
        ArrayList<AllContactVis> contacthistorylist=new ArrayList<>();

        String SELECT_Contact="select * from "+TABLE_CONTACT;
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.rawQuery(SELECT_Contact,null);

        // On an empty table moveToFirst is false and an empty list is returned.
        if(cursor.moveToFirst()){
            do{
                int ID=cursor.getInt(cursor.getColumnIndex(KEY_ID));
                String Name=cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String Phone=cursor.getString(cursor.getColumnIndex(KEY_PHONE));


                contacthistorylist.add(new AllContactVis(ID,Name,Phone));
            }while (cursor.moveToNext());

        }
        cursor.close();
        return contacthistorylist;
    }

    /**
     * Returns null when no row has this id; otherwise the result carries the requested id rather
     * than the one read from the cursor.
     */
    public  AllContactVis GetContactById(int id_Contact){
        SQLiteDatabase db=this.getReadableDatabase();
        Cursor cursor=db.query(TABLE_CONTACT,new String[]{KEY_ID,KEY_NAME,KEY_PHONE},KEY_ID+"=?", new String[]{String.valueOf(id_Contact)},null,null,null,null);
        AllContactVis contact_Vis=null;
        if(cursor.moveToFirst()){
            int ID=cursor.getInt(cursor.getColumnIndex(KEY_ID));
            String Name=cursor.getString(cursor.getColumnIndex(KEY_NAME));
            String Phone=cursor.getString(cursor.getColumnIndex(KEY_PHONE));
           contact_Vis=new AllContactVis(id_Contact,Name,Phone);
        }
        cursor.close();
        return contact_Vis;

    }

    /**
     * Matches the row by getId; an id not in the table changes nothing.
     */
    public  void updateContact(AllContactVis contactVis){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_NAME,contactVis.getName());
        values.put(KEY_PHONE,contactVis.getPhone());


        db.update(TABLE_CONTACT,values,KEY_ID+"=?", new String[]{String.valueOf(contactVis.getId())});

    }

    public void deletContact(int id){
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_CONTACT,KEY_ID+"=?", new String[]{String.valueOf(id)});
    }

    /**
     * Deleting with a null where clause removes all rows but keeps the table and its id counter,
     * so new keys continue above the old ones.
     */
    public void DeleteAllContacts(){
        SQLiteDatabase db=getWritableDatabase();
        db.delete(TABLE_CONTACT,null,null);
    }
}
