/*
 * Stores and reads user, clinical-history and selected-exercise rows in a SQLite database reached
 * through classOpenHelper. Most methods fetch the writable database from the helper themselves and
 * keep it in the shared database field. findAllUsers, findFilteredUsers and
 * FindAllCliniHistoryRecs instead query whatever that field already holds, so open() or another
 * method must run before them. Rows are copied into clsUsers and clsCliniHistory objects by column
 * name. Apart from the updateUser overload keyed by userid, every update statement here has no
 * where clause, so it changes every row of its table.
 */
package ir.dorbenex.tahmasbi.fragfracture.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.landevo.util.SimplePersianCalendar;

import java.util.ArrayList;
import java.util.List;

public class dbAdapter {
	
	/**
	 * Tag used by most of the log calls in this class.
	 */
	private static final String LOGTAG = "activity";
	/**
	 * Shared connection that most methods reassign from dbOpenHelper and that the finders without
	 * their own open read directly.
	 */
	SQLiteDatabase database;
	SQLiteOpenHelper dbOpenHelper;
	/**
	 * Second connection slot, written and read only by FindCHRecords.
	 */
	SQLiteDatabase dbase;
	
	/**
	 * Set by the constructor to the very same helper object as dbOpenHelper.
	 */
	SQLiteOpenHelper dbOldOpenHelper;
	
	
	/**
	 * Columns requested by both user finders. Each one must exist in Users, because cursorToUsers
	 * looks every one of them up by name.
	 */
	private static final String[] allUserColumns =
	    { "userid", "userpw", "fname", "lname", "age", "gender", "place", "remember", "lastupdate", "qfrac", "bmi"};
	/**
	 * Columns requested by FindAllCliniHistoryRecs. "id" is fetched but cursorToCliniHistory never
	 * copies it into the result.
	 */
	private static final String[] allCliniHistoryColumns = 
			{"id", "bloodgrp", "bkdis", "smoke", "alkhol", "inactive", "listdrug", "prevfrac", 
				"parentfrac", "prevtest", "testres", "usedrug", "drugallergy"};

	
	
	/**
	 * Builds a year/month/day string from the Persian calendar fields, adding one to the month
	 * value. Fields are not zero-padded, so a single-digit month or day appears as one digit.
	 * Several update methods splice this string into their SQL inside quotes.
	 */
	public String getTodayShamsi() {
		final SimplePersianCalendar prsCalendar = new SimplePersianCalendar();
		int y = prsCalendar.getDateFields().getYear();
		int m = prsCalendar.getDateFields().getMonth()+1;
		int d = prsCalendar.getDateFields().getDay();
		return (String.valueOf(y) + "/" + String.valueOf(m) + "/" + String.valueOf(d));
	}
	
	
	
	/**
	 * Only builds the helper; no database is opened until open() or a writing method runs.
	 */
	public dbAdapter(Context ctx) {
		dbOpenHelper = new classOpenHelper(ctx);
		dbOldOpenHelper = dbOpenHelper;
	}
	

	public void open(){
		Log.i(LOGTAG,"Database opened");
		database = dbOpenHelper.getWritableDatabase();
		Log.i(LOGTAG,"dba.open called!!!");
	}

	public void openOld(){
		Log.i(LOGTAG,"Old Database opened");
		// fracture.db is the only database, so dbOldOpenHelper is the same helper that close() ends.
		database = dbOldOpenHelper.getWritableDatabase();
		Log.i(LOGTAG,"+++++++++++++++++++++++++++++++++++++++++++");
	}

	
	public void close() {
		Log.i(LOGTAG,"Database closed");
		dbOpenHelper.close();
		Log.i(LOGTAG,"dba.close !!!");
	}

	/**
	 * Writes all eleven user fields as one new Users row. The row id returned by insert, which is
	 * -1 when the insert fails, is only logged. The same user object is returned either way.
	 */
	public clsUsers RegisterUser(clsUsers user){
		
		database=dbOpenHelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
	    values.put("userid", user.getUserID());
	    values.put("userpw", user.getUserPW());
	    values.put("fname", user.getUserFname());
	    values.put("lname", user.getUserLname());
	    values.put("age", user.getUserAge());
	    values.put("gender", user.getUserGender());
	    values.put("place", user.getUserPlace());
	    values.put("remember", user.getUserRemember());
	    values.put("lastupdate", user.getUserLastUpdate());
	    values.put("qfrac", user.getQFrac());
	    values.put("bmi", user.getBMI());
	    
	    long insertid= database.insert("Users", null, values);
	    Log.i(LOGTAG,">>> insert id is " +insertid);
	    // Closes the shared connection. Methods that read the database field without reopening it
	    // need open() called again after this.
	    database.close();
		return user;
	}
	
	
	/**
	 * Inserts a row that sets only userid and userpw. The other columns are left out of the insert
	 * and get whatever the table itself supplies.
	 */
	public void NewUser(String uID, String uPW){
		
		database=dbOpenHelper.getWritableDatabase();
		
			database.execSQL("insert into Users(userid,userpw) values(?,?)", new Object[]{uID, uPW});
		
	}
	
	/**
	 * Returns an empty list rather than null when Users has no rows. This relies on the database
	 * field already holding an open connection.
	 */
	public List<clsUsers> findAllUsers() 
	{
	  List<clsUsers> users = new ArrayList<clsUsers>();
	  
	  // get the cursor
	  Cursor cursor = database.query("Users", 
	      allUserColumns, 
	      null, 
	      null, 
	      null, 
	      null, 
	      null);
	  // extract the data to user objects
	  // using cursorToUsers helper method 
	  if(cursor.getCount() > 0){
	  cursorToUsers(users, cursor); }
	  
	  // close cursor when done
	  cursor.close();
	  return users;
	}
	
	
	/**
	 * selection is passed as a raw where clause with no bound arguments. A null selection returns
	 * every row, the same as findAllUsers.
	 */
	public List<clsUsers> findFilteredUsers(String selection) 
	{

	  List<clsUsers> users = new ArrayList<clsUsers>();
	  
	  // get the cursor
	  Cursor cursor = database.query("Users", 
	      allUserColumns, // columns
	      selection, 
	      null, 
	      null, 
	      null, 
	      null);
	  if(cursor.getCount() > 0){
		  cursorToUsers(users, cursor);
		  }
	  
	  // close cursor when done
	  cursor.close();
	  return users;
	}
	
	/**
	 * A freshly queried cursor sits before its first row, so this moveToNext loop visits each row
	 * once. Every column named here must be in the projection, or getColumnIndex returns -1 and
	 * the read fails.
	 */
	private void cursorToUsers(List<clsUsers> users,Cursor cursor) 
	{
		
		while (cursor.moveToNext()) {
			
			  clsUsers user = new clsUsers();
	   	      user.setUserID(cursor.getString(cursor.getColumnIndex("userid"))) ;
	   	      user.setUserPW(cursor.getString(cursor.getColumnIndex("userpw"))) ;
	   	      user.setUserFname(cursor.getString(cursor.getColumnIndex("fname")));
	   	      user.setUserLname(cursor.getString(cursor.getColumnIndex("lname")));
	   	      user.setUserAge(cursor.getString(cursor.getColumnIndex("age")));
	   	      user.setUserGender(cursor.getString(cursor.getColumnIndex("gender")));
	   	      user.setUserPlace(cursor.getString(cursor.getColumnIndex("place")));
	   	      user.setUserRemember(cursor.getString(cursor.getColumnIndex("remember")));
	   	      user.setUserLastUpdate(cursor.getString(cursor.getColumnIndex("lastupdate")));
	   	      user.setQFrac(cursor.getString(cursor.getColumnIndex("qfrac")));
	   	      user.setBMI(cursor.getString(cursor.getColumnIndex("bmi")));
	   	      // add to the list
	   	      users.add(user);	
		  }
	}
	
	/**
	 * The only update keyed by userid. The bind array follows the placeholder order, with uid last
	 * for the where clause. The return value is always 0; a failing statement throws from execSQL
	 * instead.
	 */
	public int updateUser(String uid, String upw,String ufname,String ulname,String uage,String ugender,String uplace,String uremember){

		database=dbOpenHelper.getWritableDatabase();
		
		String UpQuery = "update users set userpw=?,fname=?,lname=?,age=?,"+
		"gender=?,place=?,remember=? where userid=?";
		
		database.execSQL(UpQuery, new Object[]{upw, ufname, ulname, uage, ugender, uplace, uremember, uid});
		return 0;
	}
	
	public int updateUser(String ufname,String ulname){

		database=dbOpenHelper.getWritableDatabase();
		// Besides the names, this stamps today's date into lastupdate and resets remember to 'no'
		// on every row.
		String UpQuery = "update users set fname=?,lname=?,lastupdate='"+getTodayShamsi()+"',remember='no'";
		database.execSQL(UpQuery, new Object[]{ufname, ulname});
		return 0;
	}
	
	public int updateUser(String userid){

		database=dbOpenHelper.getWritableDatabase();
		// Overwrites userid on every row rather than finding a row by it.
		String UpQuery = "update users set userid=?,lastupdate='"+getTodayShamsi()+"'";
		database.execSQL(UpQuery, new Object[]{userid});
		return 0;
	}
	
	public int updatePW(String userpw){

		database=dbOpenHelper.getWritableDatabase();
		String UpQuery = "update users set userpw=?,lastupdate='"+getTodayShamsi()+"'";
		database.execSQL(UpQuery, new Object[]{userpw});
		return 0;
	}
	
	public int updateGender(String gender){

		database=dbOpenHelper.getWritableDatabase();
		String UpQuery = "update users set gender=?,lastupdate='"+getTodayShamsi()+"'";
		database.execSQL(UpQuery, new Object[]{gender});
		return 0;
	}
	
	public int updateAge(String age){

		database=dbOpenHelper.getWritableDatabase();
		String UpQuery = "update users set age=?,lastupdate='"+getTodayShamsi()+"'";
		database.execSQL(UpQuery, new Object[]{age});
		return 0;
	}
	
	
	
	public int updatePlace(String place){

		database=dbOpenHelper.getWritableDatabase();
		String UpQuery = "update users set place=?,lastupdate='"+getTodayShamsi()+"'";
		database.execSQL(UpQuery, new Object[]{place});
		return 0;
	}
	
	/**
	 * Unlike the password, gender, age and place setters, this one and the next two leave
	 * lastupdate unchanged.
	 */
	public int updateRemember(String remember){

		Log.i("inthe remember", remember);
		
		database=dbOpenHelper.getWritableDatabase();
		String UpQuery = "update users set remember=?";
		database.execSQL(UpQuery, new Object[]{remember});
		return 0;
	}
	
	public int updateBMI(String bmi){

		database=dbOpenHelper.getWritableDatabase();
		String UpQuery = "update users set bmi=?";
		database.execSQL(UpQuery, new Object[]{bmi});
		return 0;
	}
	
	public int updateQFrac(String qfrac){

		database=dbOpenHelper.getWritableDatabase();
		String UpQuery = "update users set qfrac=?";
		database.execSQL(UpQuery, new Object[]{qfrac});
		return 0;
	}
	
	
	/**
	 * Removes every Users row whose userid matches. A missing id simply deletes nothing, and the
	 * method still returns 0.
	 */
	public int deleteUser(String uid){

		database=dbOpenHelper.getWritableDatabase();
		String deleteQuery = "delete from users where userid=?";
		database.execSQL(deleteQuery, new Object[]{uid});
		return 0;
	}
	
	
	//---------------------------------------------------//
	public int updateCliniHistory(String bkdis, String smoke,String alkhol,String prevfrac,String parentfrac,String bmdtest){
		
		database=dbOpenHelper.getWritableDatabase();
		
		String UpQuery = "update clinihistory set bkdis=?,smoke=?,alkhol=?,"+
				"prevfrac=?,parentfrac=?,prevtest=?";
		database.execSQL(UpQuery, new Object[]{bkdis, smoke, alkhol, prevfrac, parentfrac, bmdtest});
		return 0;
	}
	
	public int updateCliniHistorySingleton(String fld, String val){
		
		database=dbOpenHelper.getWritableDatabase();
		
		// the column name is supplied by the caller; only the value can be bound
		String UpQuery = "update clinihistory set "+fld+"=?";
		database.execSQL(UpQuery, new Object[]{val});
		return 0;
	}
	
	
	/**
	 * Like the user finders, this uses the database field as is and returns an empty list when the
	 * table is empty.
	 */
	public List<clsCliniHistory> FindAllCliniHistoryRecs() {

		  List<clsCliniHistory> CHL = new ArrayList<clsCliniHistory>();
		  
		  // get the cursor
		  Cursor cursor = database.query("clinihistory", 
		      allCliniHistoryColumns, // columns
		      null, 
		      null, 
		      null, 
		      null, 
		      null);
		  if(cursor.getCount() > 0){
			  Log.i("Cursur :", "Cursor size in the find CliniHistory is bigger than 0");
			  cursorToCliniHistory(CHL, cursor);
			  }
		  
		  // close cursor when done
		  cursor.close();
		  return CHL;
		}
	
	
	private void cursorToCliniHistory(List<clsCliniHistory> ch,Cursor cursor) {

		while (cursor.moveToNext()) {
			
			  clsCliniHistory CH = new clsCliniHistory();
	   	      CH.setBloodGrp(cursor.getString(cursor.getColumnIndex("bloodgrp")));
	   	      CH.setBkDis(cursor.getString(cursor.getColumnIndex("bkdis")));
	   	      CH.setSmoke(cursor.getString(cursor.getColumnIndex("smoke")));
	   	      CH.setAlkhol(cursor.getString(cursor.getColumnIndex("alkhol")));
	   	      CH.setInactive(cursor.getString(cursor.getColumnIndex("inactive")));
	   	      CH.setListDrug(cursor.getString(cursor.getColumnIndex("listdrug")));
	   	      CH.setPrevFrac(cursor.getString(cursor.getColumnIndex("prevfrac")));
	   	      CH.setParentFrac(cursor.getString(cursor.getColumnIndex("parentfrac")));
	   	      CH.setPrevTest(cursor.getString(cursor.getColumnIndex("prevtest")));
	   	      CH.setTestRes(cursor.getString(cursor.getColumnIndex("testres")));
	   	      CH.setDrugUse(cursor.getString(cursor.getColumnIndex("usedrug")));
	   	      CH.setDrugAllergy(cursor.getString(cursor.getColumnIndex("drugallergy")));
	   	      // add to the list
	   	      ch.add(CH);	
		  }

	}
	
	
	public List<clsCliniHistory> FindCHRecords(){
		
		List<clsCliniHistory> ch = new ArrayList<clsCliniHistory>();
		dbase= dbOpenHelper.getWritableDatabase();
		
		// The query goes through dbase, not database, so it does not touch the connection the other
		// finders use.
		Cursor cursor = dbase.rawQuery("select * from clinihistory",null);
		// Only the first row is read, and the table must hold at least one row. On an empty table
		// the cursor has no current row, so the getString calls below throw. The returned list
		// always holds exactly one record.
		cursor.moveToFirst();
		Log.i("CC",String.valueOf(cursor.getCount()));
		
		clsCliniHistory CH = new clsCliniHistory();
	    CH.setBloodGrp(cursor.getString(cursor.getColumnIndex("bloodgrp")));
	    CH.setBkDis(cursor.getString(cursor.getColumnIndex("bkdis")));
	    CH.setSmoke(cursor.getString(cursor.getColumnIndex("smoke")));
	    CH.setAlkhol(cursor.getString(cursor.getColumnIndex("alkhol")));
	    CH.setInactive(cursor.getString(cursor.getColumnIndex("inactive")));
	    CH.setListDrug(cursor.getString(cursor.getColumnIndex("listdrug")));
	    CH.setPrevFrac(cursor.getString(cursor.getColumnIndex("prevfrac")));
	    CH.setParentFrac(cursor.getString(cursor.getColumnIndex("parentfrac")));
	    CH.setPrevTest(cursor.getString(cursor.getColumnIndex("prevtest")));
	    CH.setTestRes(cursor.getString(cursor.getColumnIndex("testres")));
	    CH.setDrugUse(cursor.getString(cursor.getColumnIndex("usedrug")));
	    CH.setDrugAllergy(cursor.getString(cursor.getColumnIndex("drugallergy")));
	    // add to the list
	    ch.add(CH);	
	    cursor.close();
		return ch;
	}
	
	//-----------------------------Sel Varzesh -------------------------------------------//
	
	public int insertToSelVazesh(String vname){
		
		database=dbOpenHelper.getWritableDatabase();
		String Query = "insert into sel_varzesh(vname) values(?)";
		// The insert itself does not check for a name that is already stored.
		database.execSQL(Query, new Object[]{vname});
		return 0;
	}
	
	public int removeSelVazesh(String vname){
		
		database=dbOpenHelper.getWritableDatabase();
		// Deletes every row with this name, so any repeated entries all go at once.
		String Query = "delete from sel_varzesh where vname=?";
		database.execSQL(Query, new Object[]{vname});
		return 0;
	}
	
	/**
	 * Returns the vname of every sel_varzesh row in the order the query yields them; an empty
	 * table gives an empty list.
	 */
	public List<String> FindSelVarzesh(){
		
		database=dbOpenHelper.getWritableDatabase();
		List<String> list = new ArrayList<String>();
		
			String selectQuery = "SELECT * FROM sel_varzesh ";
			Cursor c = database.rawQuery(selectQuery, null);
			
			// looping through all rows and adding to list
			while (c.moveToNext()) {
				list.add(c.getString(c.getColumnIndex("vname")));
			}
			c.close();
			
			return list;
	}
	
	public boolean FindSelVarzesh(String vname){
		
		database=dbOpenHelper.getWritableDatabase();
		List<String> list = new ArrayList<String>();
		
			String selectQuery = "SELECT * FROM sel_varzesh where vname=?";
			// The list above is never filled; only the row count decides the result.
			Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(vname)});
			boolean found = (c.getCount()>0);
			c.close();
			return found;
	}
	
	
	
	
}
