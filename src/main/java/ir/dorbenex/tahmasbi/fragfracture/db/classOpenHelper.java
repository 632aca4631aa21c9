/*
 * Defines the SQLite schema of fracture.db as three tables of mostly TEXT columns, and creates or
 * rebuilds them through the SQLiteOpenHelper lifecycle. Android calls onCreate the first time the
 * database is opened under this name. It calls onUpgrade when the stored schema version is lower
 * than DATABASE_VERSION, and that path drops all three tables and then runs the same creation
 * path, so all earlier rows are lost. The public column constants are meant to be shared with code
 * that builds queries, so renaming one changes both the table definitions here and those queries.
 */
package ir.dorbenex.tahmasbi.fragfracture.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class classOpenHelper extends SQLiteOpenHelper {

    public static final String TABLE_USERS = "Users";
    public static final String TABLE_CLINIHISTORY = "clinihistory";
    public static final String TABLE_SelVarzesh = "sel_varzesh";
    /**
     * COLUMN_VID and COLUMN_UID both equal "id" and each serves as the autoincrement key of its
     * own table, while the Users table gets no id column at all.
     */
    public static final String COLUMN_VID = "id";
    public static final String COLUMN_UID = "id";
    //######Users
    public static final String COLUMN_USERID = "userid";
    public static final String COLUMN_USERPW = "userpw";
    public static final String COLUMN_UFNAME = "fname";
    public static final String COLUMN_ULNAME = "lname";
    public static final String COLUMN_UAGE = "age";
    public static final String COLUMN_UPLACE = "place";
    public static final String COLUMN_UGENDER = "gender";
    public static final String COLUMN_UREMEMBER = "remember";
    public static final String COLUMN_ULASTUPDATE = "lastupdate";
    public static final String COLUMN_QFrac = "qfrac";
    public static final String COLUMN_BMI = "bmi";
    //#########sel_Varzesh
    public static final String COLUMN_VName = "vname";
    //#########clinihistory
    public static final String COLUMN_BLOODGRP = "bloodgrp";
    public static final String COLUMN_BKDIS = "bkdis";
    public static final String COLUMN_SMOKE = "smoke";
    public static final String COLUMN_ALKHOL = "alkhol";
    public static final String COLUMN_INACTIVE = "inactive";
    public static final String COLUMN_LISTDRUG = "listdrug";
    public static final String COLUMN_PREVFRAC = "prevfrac";
    public static final String COLUMN_PARENTFRAC = "parentfrac";
    public static final String COLUMN_PREVTEST = "prevtest";
    public static final String COLUMN_TESTRES = "testres";
    public static final String COLUMN_USEDRUG = "usedrug";
    public static final String COLUMN_DRUGALLERGY = "drugallergy";


    private static final String LOGTAG = "activity";

    private static final String DATABASE_NAME = "fracture.db";
    /**
     * Raising this number makes the helper call onUpgrade on devices holding an older database,
     * which here wipes and recreates every table.
     */
    private static final int DATABASE_VERSION = 11;

    /**
     * Users declares no primary key or unique constraint, so nothing stops two rows with the same
     * userid, and every column, age and bmi included, is stored as TEXT.
     */
    private static final String TABLE_CREATE_USERS = "CREATE TABLE " + TABLE_USERS + " (" + COLUMN_USERID + " TEXT," + COLUMN_USERPW + " TEXT," + COLUMN_UFNAME + " TEXT," + COLUMN_ULNAME + " TEXT," + COLUMN_UAGE + " TEXT," + COLUMN_UGENDER + " TEXT," + COLUMN_UPLACE + " TEXT," + COLUMN_UREMEMBER + " TEXT," + COLUMN_ULASTUPDATE + " TEXT," + COLUMN_QFrac + " TEXT," + COLUMN_BMI + " TEXT )";
    private static final String TABLE_CREATE_CLINIHISTORY = "CREATE TABLE " + TABLE_CLINIHISTORY + " (" + COLUMN_UID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_BLOODGRP + " TEXT," + COLUMN_BKDIS + " TEXT," + COLUMN_SMOKE + " TEXT," + COLUMN_ALKHOL + " TEXT," + COLUMN_INACTIVE + " TEXT," + COLUMN_LISTDRUG + " TEXT," + COLUMN_PREVFRAC + " TEXT," + COLUMN_PARENTFRAC + " TEXT," + COLUMN_PREVTEST + " TEXT," + COLUMN_TESTRES + " TEXT," + COLUMN_USEDRUG + " TEXT," + COLUMN_DRUGALLERGY + " TEXT )";


    /**
     * AUTOINCREMENT keeps ids of deleted rows from being reused, so ids only grow.
     */
    private static final String TABLE_CREATE_SelVarzesh = "CREATE TABLE " + TABLE_SelVarzesh + " (" + COLUMN_VID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_VName + " TEXT)";


    public classOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(LOGTAG, "-------------called oncreate---------------");
        db.execSQL(TABLE_CREATE_USERS);
        db.execSQL(TABLE_CREATE_CLINIHISTORY);
        db.execSQL(TABLE_CREATE_SelVarzesh);
        // Seeds clinihistory with one row whose smoke column is 'yes' and whose other columns are
        // null; on a freshly created table AUTOINCREMENT gives that row id 1.
        db.execSQL("insert into clinihistory(smoke) values('yes')");
        Log.i(LOGTAG, "Table has been created.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int newversion, int oldversion) {
        Log.i(LOGTAG, "--------------called onupgrade------------------");
        // IF EXISTS lets each drop succeed even when the table was never created, so a partly
        // built database can still be rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CLINIHISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SelVarzesh);
        // Rebuilding through onCreate also reinserts the seed row, so right after an upgrade
        // clinihistory holds exactly that one row and the other two tables are empty.
        onCreate(db);
    }

}
