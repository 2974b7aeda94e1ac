/*
 * Order data the game passes to pay: an amount, string identifiers and names, a role level and a
 * product count. Several fields have only setters, yet showStringLog still prints them, because
 * Gson reads the fields directly rather than through getters.
 */
package com.aldavio.sdk.msdk.model.pay;

import com.aldavio.sdk.msdk.utils.LogUtil;
import com.google.gson.Gson;

public class MPayInfo {
    /**
     * The amount is a float, so a value such as 0.1 is held as the nearest float rather than
     * exactly.
     */
    private float dmoney;
    private String doid, moid, drid, drname, dsid, dsname, productId, productName, productDesc, dext, access_token;
    private String roleType, roleGender, partyId, partyName, partyRank;
    private int drlevel, productNum;

    public float getDmoney() { return dmoney; }
    public void setDmoney(float dmoney) { this.dmoney = dmoney; }
    public String getDoid() { return doid; }
    public void setDoid(String doid) { this.doid = doid; }
    public String getMoid() { return moid; }
    public void setMoid(String moid) { this.moid = moid; }
    public String getDrid() { return drid; }
    public void setDrid(String drid) { this.drid = drid; }
    public String getDrname() { return drname; }
    public void setDrname(String drname) { this.drname = drname; }
    public int getDrlevel() { return drlevel; }
    public void setDrlevel(int drlevel) { this.drlevel = drlevel; }
    public String getDsid() { return dsid; }
    public void setDsid(String dsid) { this.dsid = dsid; }
    public String getDsname() { return dsname; }
    public void setDsname(String dsname) { this.dsname = dsname; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setProductNum(int productNum) { this.productNum = productNum; }
    public void setDext(String dext) { this.dext = dext; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public void setRoleType(String roleType) { this.roleType = roleType; }
    public void setRoleGender(String roleGender) { this.roleGender = roleGender; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public void setPartyRank(String partyRank) { this.partyRank = partyRank; }

    /**
     * Logs the order as Gson JSON at warning level. Gson omits null fields by default, so unset
     * strings vanish while unset numbers print as 0; for example, setting only setDoid("a") gives
     * dmoney 0.0, doid "a", drlevel 0 and productNum 0.
     */
    public void showStringLog() {
        LogUtil.w("MPayInfo " + new Gson().toJson(this));
    }
}
