/*
 * Holds one clinical-history record as twelve string fields, matching in number the twelve non-key
 * columns of the clinihistory table, with a plain getter and setter for each. No value is checked
 * or converted, so a field stays null until its setter runs, and whatever text is passed,
 * including an empty string, comes back unchanged. The class has no id field, so a filled instance
 * does not by itself tell which clinihistory row it came from.
 */
package ir.dorbenex.tahmasbi.fragfracture.db;

public class clsCliniHistory {

    private String BloodGrp;
    private String bkDis;
    private String Smoke;
    private String Alkhol;
    private String Inactive;
    private String ListDrug;
    private String PrevFrac;
    private String ParentFrac;
    private String PrevTest;
    private String TestRes;
    /**
     * The field name DrugUse reverses the word order of the usedrug column it lines up with, so
     * look for that column under the other name when mapping.
     */
    private String DrugUse;
    private String DrugAllergy;

    public void  setPrevFrac(String x)
    {
        PrevFrac=x;
    }
    public void  setParentFrac(String x)
    {
        ParentFrac=x;
    }
    public void  setPrevTest(String x)
    {
        PrevTest=x;
    }
    public void  setTestRes(String x)
    {
        TestRes=x;
    }

    public String getPrevTest() {
        return PrevTest;
    }
    public String getTestRes() {
        return TestRes;
    }

    public void  setDrugUse(String x)
    {
        DrugUse=x;
    }
    public void  setDrugAllergy(String x)
    {
        DrugAllergy=x;
    }

    public String getPrevFrac() {
        return PrevFrac;
    }
    public String getParentFrac() {
        return ParentFrac;
    }
    public String getDrugUse() {
        return DrugUse;
    }
    public String getDrugAllergy() {
        return DrugAllergy;
    }
    public String getBkDis() {
        return bkDis;
    }

    public String getSmoke() {
        return Smoke;
    }

    public String getAlkhol() {
        return Alkhol;
    }

    public String getInactive() {
        return Inactive;
    }

    public String getListDrug() {
        return ListDrug;
    }

    public String getBloodGrp() {
        return BloodGrp;
    }

    public void setBkDis(String bkDis) {
        this.bkDis = bkDis;
    }

    public void setSmoke(String smoke) {
        Smoke = smoke;
    }

    public void setAlkhol(String alkhol) {
        Alkhol = alkhol;
    }

    public void setInactive(String inactive) {
        Inactive = inactive;
    }

    public void setListDrug(String listDrug) {
        ListDrug = listDrug;
    }

    public void setBloodGrp(String bloodGrp) {
        BloodGrp = bloodGrp;
    }
}
