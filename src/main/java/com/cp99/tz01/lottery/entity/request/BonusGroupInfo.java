package com.cp99.tz01.lottery.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Bonus group record with four public strings mapped by Gson: expandCode, status, type and
 * bonusGroupName. Because the fields are public, direct field access and the accessor pairs reach
 * the same values. ExpandBonusGroupInfo has the same four keys, but the classes share no
 * supertype, so values are copied between them field by field.
 */
public class BonusGroupInfo {

  @SerializedName("expandCode")
  public String expandCode;
  @SerializedName("status")
  public String status;
  @SerializedName("type")
  public String type;
  @SerializedName("bonusGroupName")
  public String bonusGroupName;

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
