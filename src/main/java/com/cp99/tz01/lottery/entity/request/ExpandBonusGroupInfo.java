/*
 * Has the same shape as BonusGroupInfo plus a leading expandId: five public strings, each mapped
 * by Gson to a key equal to its name.
 */
package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

public class ExpandBonusGroupInfo {
  /**
   * expandId is the only key that BonusGroupInfo lacks. Since the two classes are unrelated types,
   * converting between them means copying the other four fields one by one and then supplying or
   * dropping this one.
   */
  @SerializedName("expandId")
  public String expandId;
  @SerializedName("expandCode")
  public String expandCode;
  @SerializedName("status")
  public String status;
  @SerializedName("type")
  public String type;
  @SerializedName("bonusGroupName")
  public String bonusGroupName;

  public String getExpandId() {
    return expandId;
  }

  public void setExpandId(String expandId) {
    this.expandId = expandId;
  }

  public String getExpandCode() {
    return expandCode;
  }

  public void setExpandCode(String expandCode) {
    this.expandCode = expandCode;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getBonusGroupName() {
    return bonusGroupName;
  }

  public void setBonusGroupName(String bonusGroupName) {
    this.bonusGroupName = bonusGroupName;
  }
}
