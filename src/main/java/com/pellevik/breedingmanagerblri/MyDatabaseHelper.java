/*
 * Stores each cow's record and its breeding events in two local SQLite tables: cowinfo, one row
 * per cow keyed by its unique tag number, and cowhistory, one row per event. Inserts and updates
 * take typed arguments and map them into ContentValues by column name. Every read returns an open
 * Cursor filtered by gender, upcoming event or date window, and the caller must close it. The
 * tables are created on first open and are dropped and rebuilt whenever the schema version
 * changes, so stored rows do not survive a version bump.
 */
package com.pellevik.breedingmanagerblri;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Breedcow.db";

    /*    cow info Table   */
    private static final String  TABLE_COW_INFO = "cowinfo";
    private static final String  TABLE_COW_HISTORY = "cowhistory";
    private static final String ID = "id";
    private static final String TAG_NO = "tag_No";
    private static final String PARENT_M = "parentm";
    private static final String PARENT_F = "parentf";
    private static final String TYPE_ID = "type_Id";
    private static final String DESCRIPTION = "description";
    private static final String DATE_OF_BIRTH = "dob";
    private static final String UPCOMING_EVENT = "up_Id";
    private static final String UP_DATE_UPPER = "up_date_upper";
    private static final String UP_DATE_LOWER = "up_date_lower";
    private static final String GENDER = "gender";
    private static final String AVG_MILK = "milk";
    private static final String COW_SOURCE = "source";
    private static final String AI_DATE = "ai_date";
    private static final String CAV_DATE = "cav_date";
    private static final String BULL_ID = "bull_id";
    private static final String BULL_TYPE = "bull_type";

    /*    cow history Table   */
    private static final String SERIAL = "sl";
    private static final String COW_NO = "cow_No";
    private static final String EVENT_ID = "event_id";
    private static final String EVENT_DATE = "event_date";
    private static final String E_FLAG = "eflag";

    /**
     * Any change to this number makes the framework call onUpgrade on the next open, which deletes
     * every cow and history row.
     */
    private static final int VERSION_NO = 23;

    /**
     * Held only to show the toasts in onCreate and onUpgrade.
     */
    private Context context;

    /**
     * Callers read cursor columns by position, so this column order is part of the contract: index
     * 0 is id, index 2 is parentf, index 3 is parentm, and index 16 is bull_type. Reordering
     * columns here would shift every reader. Because tag_No is NOT NULL UNIQUE, an insert with a
     * tag that already exists fails.
     */
    private  static final String CREATE_TABLE =
            "CREATE TABLE "+TABLE_COW_INFO+" ("+ID+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    ""+TAG_NO+" INTEGER NOT NULL UNIQUE, "+PARENT_F+" INTEGER, "+PARENT_M+" INTEGER, "+TYPE_ID+" INTEGER," +
                    DESCRIPTION+" VARCHAR(100),"+DATE_OF_BIRTH+" DATE,"+UPCOMING_EVENT+" INTEGER, "+UP_DATE_UPPER+" DATE, "+UP_DATE_LOWER+" DATE," +
                    GENDER+" INTEGER,"+AVG_MILK+" VARCHAR(5), "+COW_SOURCE+" INTEGER,"+AI_DATE+" DATE,"+CAV_DATE+" DATE, "+BULL_ID+" INTEGER, " +
                    BULL_TYPE+", INTEGER); ";


    /**
     * No uniqueness on cow_No and no foreign key, so one cow can have any number of history rows,
     * and deleting a cow from cowinfo leaves its history rows in place.
     */
    private  static final String CREATE_TABLE_HISTORY =
            "CREATE TABLE "+TABLE_COW_HISTORY+" ("+SERIAL+" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    ""+COW_NO+" INTEGER NOT NULL, "+EVENT_ID+" INTEGER, "+EVENT_DATE+" DATE, "+E_FLAG+" INTEGER ); ";


    private  static final String DROP_TABLE = "DROP TABLE IF EXISTS "+TABLE_COW_INFO;
    private  static final String DROP_TABLE_HISTORY = "DROP TABLE IF EXISTS "+TABLE_COW_HISTORY;




    /**
     * Creates no file and opens nothing here; the database is opened on the first
     * getWritableDatabase call, which is when onCreate or onUpgrade runs.
     */
    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION_NO);
        this.context = context;
    }

    /**
     * Runs only when the database file does not exist yet. Any failure is shown as a toast and not
     * rethrown, so the open still completes.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try{
            Toast.makeText(context,"onCreate is called",Toast.LENGTH_LONG).show();
            db.execSQL(CREATE_TABLE);
            db.execSQL(CREATE_TABLE_HISTORY);
        }
        catch (Exception e){
            Toast.makeText(context,"Exception: "+e,Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The tables are dropped before onCreate runs because the CREATE TABLE statements have no IF
     * NOT EXISTS and would fail on existing tables. Nothing is migrated, so all rows are lost on
     * every version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        try{
            Toast.makeText(context,"onUpgrade is called",Toast.LENGTH_LONG).show();
            db.execSQL(DROP_TABLE);
            db.execSQL(DROP_TABLE_HISTORY);
            onCreate(db);
        }
        catch (Exception e){
            Toast.makeText(context,"Exception: "+e,Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Returns the new row id, or -1 when SQLite rejects the row, for example a tag_No that is
     * already in use. The parent and bull ids arrive as strings for INTEGER columns; SQLite type
     * affinity stores numeric text as integers and keeps other text as text.
     */
    public long insertData(int tag_no, String parentf, String parentm, int typeId, String description, String dob,
                           int upEvent, String upDateUP, String upDateLow, int cowGender, String avgMilk, int cowSource,
                           String sd, String cd, String bull_id, int bullType){
        SQLiteDatabase db = this.getWritableDatabase();    // this is adding data process
        ContentValues contentValues = new ContentValues(); // name value pair
        contentValues.put(TAG_NO, tag_no);
        contentValues.put(PARENT_M, parentm);
        contentValues.put(PARENT_F, parentf);
        contentValues.put(TYPE_ID, typeId);
        contentValues.put(DESCRIPTION,description);
        contentValues.put(DATE_OF_BIRTH,dob);
        contentValues.put(UPCOMING_EVENT,upEvent);
        contentValues.put(UP_DATE_UPPER,upDateUP);
        contentValues.put(UP_DATE_LOWER,upDateLow);
        contentValues.put(GENDER,cowGender);
        contentValues.put(AVG_MILK,avgMilk);
        contentValues.put(COW_SOURCE,cowSource);
        contentValues.put(AI_DATE,sd);
        contentValues.put(CAV_DATE,cd);
        contentValues.put(BULL_ID,bull_id);
        contentValues.put(BULL_TYPE,bullType);
        long id = db.insert(TABLE_COW_INFO,null,contentValues);
        return  id;
    }


    /**
     * Appends one event row for a cow and returns its row id, or -1 if the insert fails; no check
     * is made that the cow exists in cowinfo.
     */
    public long insertDataHistory(int cow_no, int eventc, String ed, int ef){
        SQLiteDatabase db = this.getWritableDatabase();    // this is adding data process
        ContentValues contentValues = new ContentValues(); // name value pair
        contentValues.put(COW_NO, cow_no);
        contentValues.put(EVENT_ID, eventc);
        contentValues.put(EVENT_DATE, ed);
        contentValues.put(E_FLAG,ef);

        long id = db.insert(TABLE_COW_HISTORY,null,contentValues);
        return  id;
    }



    /**
     * Changes only the upcoming event and its date window on the row with this tag; tag_No is
     * written back with the same value. The row count from update is ignored, so true is returned
     * even when no cow has this tag.
     */
    public boolean updateData(int tag_no,  int upEvent, String upDateUP, String upDateLow){ // with update the event date
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues(); // name value pair
        contentValues.put(TAG_NO, tag_no);
        contentValues.put(UPCOMING_EVENT,upEvent);
        contentValues.put(UP_DATE_UPPER,upDateUP);
        contentValues.put(UP_DATE_LOWER,upDateLow);
        db.update(TABLE_COW_INFO,contentValues,TAG_NO+" = ?",new String[]{String.valueOf(tag_no)});
        return true;
    }

    /**
     * Same as updateData, but also records the AI date in ai_date.
     */
    public boolean updateDataAiDate(int tag_no,  int upEvent, String upDateUP, String upDateLow, String sd){ // with update the event date
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues(); // name value pair
        contentValues.put(TAG_NO, tag_no);
        contentValues.put(UPCOMING_EVENT,upEvent);
        contentValues.put(UP_DATE_UPPER,upDateUP);
        contentValues.put(UP_DATE_LOWER,upDateLow);
        contentValues.put(AI_DATE,sd);
        db.update(TABLE_COW_INFO,contentValues,TAG_NO+" = ?",new String[]{String.valueOf(tag_no)});
        return true;
    }

    /**
     * Same as updateData, but also records the calving date in cav_date.
     */
    public boolean updateDataCalvingDate(int tag_no,  int upEvent, String upDateUP, String upDateLow, String cd){ // with update the event date
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues(); // name value pair
        contentValues.put(TAG_NO, tag_no);
        contentValues.put(UPCOMING_EVENT,upEvent);
        contentValues.put(UP_DATE_UPPER,upDateUP);
        contentValues.put(UP_DATE_LOWER,upDateLow);
        contentValues.put(CAV_DATE,cd);
        db.update(TABLE_COW_INFO,contentValues,TAG_NO+" = ?",new String[]{String.valueOf(tag_no)});
        return true;
    }


    /**
     * The argument is matched against tag_No, not the id column, so callers must pass the tag
     * number. History rows for that tag are not deleted, and true is returned whether or not a row
     * matched.
     */
    public Boolean deleteById(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_COW_INFO,TAG_NO+"="+id,null);
        return true;
    }


    /**
     * The argument order differs from insertData: parentm comes before parentf, and upDateLow
     * comes before upDateUP, so callers must follow this signature and not insertData's. tag_No is
     * both the WHERE key and a written value, so a cow's tag cannot be changed through this
     * method.
     */
    public Boolean updateDataDetail(int tag_no, int typeId, String parentm, String parentf, String dob, int upEvent,
                                    String upDateLow, String upDateUP, String desc, int gender, String milk, int source,
                                    String sd, String cd,String bull_id, int bullType){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues(); // name value pair
        contentValues.put(TAG_NO, tag_no);
        contentValues.put(TYPE_ID, typeId);
        contentValues.put(PARENT_M,parentm);
        contentValues.put(PARENT_F,parentf);
        contentValues.put(DATE_OF_BIRTH,dob);
        contentValues.put(UPCOMING_EVENT, upEvent);
        contentValues.put(UP_DATE_UPPER, upDateUP);
        contentValues.put(UP_DATE_LOWER, upDateLow);
        contentValues.put(DESCRIPTION,desc);
        contentValues.put(GENDER,gender);
        contentValues.put(AVG_MILK,milk);
        contentValues.put(COW_SOURCE,source);
        contentValues.put(AI_DATE,sd);
        contentValues.put(CAV_DATE,cd);
        contentValues.put(BULL_ID,bull_id);
        contentValues.put(BULL_TYPE, bullType);
        db.update(TABLE_COW_INFO,contentValues,TAG_NO+" = ?",new String[]{String.valueOf(tag_no)});
        return true;
    }


    //// regular

    public Cursor showRegularData(String date)
    {
        // Gender 1 rows whose lower window date is on or after the given date, soonest first.
        // Dates are compared as stored values, so the date strings must sort in date order for
        // every range query here to be correct.
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_INFO+" WHERE "+UP_DATE_LOWER+" >= ? AND "+GENDER+" =1 ORDER BY "+UP_DATE_LOWER+" ASC", new String[]{String.valueOf(date)});
        return cursorShow;
    }

    /**
     * Keeps gender 1 rows whose lower date falls in the closed range from startDate to endDate and
     * whose upper date is on or after endDate. With days 5 and 10, a window of 7 to 12 matches, a
     * window of 7 to 9 does not, and a window of 3 to 12 does not.
     */
    public Cursor showRegularDataDate(String startDate, String endDate)
    {
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_INFO+" WHERE "+UP_DATE_LOWER+" >= ? AND "+UP_DATE_LOWER+" <= ? AND "+UP_DATE_UPPER+" >= ? AND "+GENDER+" =1 ORDER BY "+UP_DATE_LOWER+" ASC", new String[]{String.valueOf(startDate), String.valueOf(endDate), String.valueOf(endDate)});
        return cursorShow;
    }

    /**
     * The complement of showRegularData for the same date: each gender 1 row with a non-null lower
     * date lands in exactly one of the two results. Rows with a NULL lower date appear in neither,
     * because comparisons with NULL are never true.
     */
    public Cursor showDueData(String date)
    {
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_INFO+" WHERE "+UP_DATE_LOWER+" < ? AND "+GENDER+" =1 ORDER BY "+UP_DATE_LOWER+" ASC" , new String[]{String.valueOf(date)});
        return cursorShow;
    }


    /**
     * Returns every cow of either gender in id order, which is insertion order.
     */
    public Cursor showAllData()
    {
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_INFO+" ORDER BY "+ID+" ASC", null);
        return cursorShow;
    }

    /**
     * Filters on the upcoming event id only, so, unlike the other filtered queries, both genders
     * are returned. The int is concatenated into the SQL, while the dates elsewhere are bound as
     * arguments.
     */
    public Cursor showAllDataSpin(int spinId)
    {
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_INFO+" WHERE "+UPCOMING_EVENT+" = "+spinId+" ORDER BY "+UP_DATE_LOWER+" ASC", null);
        return cursorShow;
    }

    /**
     * Same as showRegularData, restricted to cows whose upcoming event equals spinId.
     */
    public Cursor showAllRegularDataSpin(String date, int spinId)
    {
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_INFO+" WHERE "+UPCOMING_EVENT+" = "+spinId+" AND "+UP_DATE_LOWER+" >= ? AND "+GENDER+" =1 ORDER BY "+UP_DATE_LOWER+" ASC", new String[]{String.valueOf(date)});
        return cursorShow;
    }

    /**
     * Same window rule as showRegularDataDate, restricted to spinId. Note the argument order:
     * startDate, spinId, endDate.
     */
    public Cursor showAllRegularDataDateSpin(String  startDate, int spinId, String endDate)
    {
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_INFO+" WHERE "+UPCOMING_EVENT+" = "+spinId+" AND "+UP_DATE_LOWER+" >= ? AND "+UP_DATE_LOWER+" <= ? AND "+UP_DATE_UPPER+" >= ? AND "+GENDER+" =1 ORDER BY "+UP_DATE_LOWER+" ASC", new String[]{String.valueOf(startDate), String.valueOf(endDate), String.valueOf(endDate)});
        return  cursorShow;
    }

    /**
     * Same as showDueData, restricted to cows whose upcoming event equals spinId.
     */
    public Cursor showAllDueDataSpin(String date, int spinId)
    {
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_INFO+" WHERE "+UPCOMING_EVENT+" = "+spinId+" AND "+UP_DATE_LOWER+" < ? AND "+GENDER+" =1"+" ORDER BY "+UP_DATE_LOWER+" ASC" , new String[]{String.valueOf(date)});
        return cursorShow;
    }

    /**
     * Returns all history rows for one cow number. There is no ORDER BY, so callers cannot rely on
     * events coming back in date or insertion order.
     */
    public  Cursor showHistory(int cowN)
    {
        SQLiteDatabase dbb = this.getWritableDatabase();
        Cursor cursorShow = dbb.rawQuery("SELECT * FROM "+TABLE_COW_HISTORY+" WHERE "+COW_NO+" = "+cowN+" ", null);
        return cursorShow;
    }


}
