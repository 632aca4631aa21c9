/*
 * Holds one user's data as twelve string fields: eleven that match the eleven columns of the Users
 * table and a UID that table does not have. Each field has a plain getter and setter with no
 * checks, so unset fields stay null and numeric-looking values such as age, qfrac or BMI remain
 * text that any caller must parse itself.
 */
package ir.dorbenex.tahmasbi.fragfracture.db;

public class clsUsers {
    /**
     * UID has no matching column in the Users table, so a row read from that table supplies no
     * value for it.
     */
    private String UID;
    private String UserID;
    private String UserPW;
    private String UserRemember;
    private String UserLastUpdate;
    private String UserAge;
    private String UserFname;
    private String UserLname;
    private String UserGender;
    private String UserPlace;
    private String QFrac;
    private String BMI;

    /**
     * The last-update value is kept as text in whatever format the caller sets; nothing here
     * parses or compares it.
     */
    public String getUserLastUpdate() {
        return UserLastUpdate;
    }

    public void setUserLastUpdate(String userLastUpdate) {
        UserLastUpdate = userLastUpdate;
    }

    public void  setQFrac(String x)
    {
        QFrac=x;
    }
    public void  setBMI(String x)
    {
        BMI=x;
    }
    public String getQFrac() {
        return QFrac;
    }
    public String getBMI() {
        return BMI;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserPW() {
        return UserPW;
    }

    public void setUserPW(String userPW) {
        UserPW = userPW;
    }

    public void setUserRemember(String userRemember) {
        UserRemember = userRemember;
    }

    public String getUserRemember() {
        return UserRemember;
    }

    public String getUserAge() {
        return UserAge;
    }

    public void setUserAge(String userAge) {
        UserAge = userAge;
    }

    public String getUserFname() {
        return UserFname;
    }
    public String getUserLname() {
        return UserLname;
    }

    public void setUserFname(String userFname) {
        UserFname = userFname;
    }
    public void setUserLname(String userLname) {
        UserLname = userLname;
    }

    public String getUserGender() {
        return UserGender;
    }

    public void setUserGender(String userGender) {
        UserGender = userGender;
    }

    public String getUserPlace() {
        return UserPlace;
    }

    public void setUserPlace(String userPlace) {
        UserPlace = userPlace;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

}
