/*
 * Groups charge options under one top-level entry. It holds three display strings (icon,
 * description and name) and a list of OnOffChargeEntity items, and each accessor stores or returns
 * the reference it is given.
 */
package com.cp99.tz01.lottery.entity.charge;

import java.util.ArrayList;

public class PayTopType {
  private String payTopTypeIcon;
  private String payTopTypeDescribe;
  private String payTopTypeName;
  /**
   * Declared as ArrayList rather than List, so the setter only accepts that concrete class. The
   * stored list is the caller's own instance, not a copy.
   */
  private ArrayList<OnOffChargeEntity> onAndOffList;

  public String getPayTopTypeIcon() {
    return payTopTypeIcon;
  }

  public void setPayTopTypeIcon(String payTopTypeIcon) {
    this.payTopTypeIcon = payTopTypeIcon;
  }

  public String getPayTopTypeDescribe() {
    return payTopTypeDescribe;
  }

  public void setPayTopTypeDescribe(String payTopTypeDescribe) {
    this.payTopTypeDescribe = payTopTypeDescribe;
  }

  public String getPayTopTypeName() {
    return payTopTypeName;
  }

  public void setPayTopTypeName(String payTopTypeName) {
    this.payTopTypeName = payTopTypeName;
  }

  public ArrayList<OnOffChargeEntity> getOnAndOffList() {
    return onAndOffList;
  }

  public void setOnAndOffList(ArrayList<OnOffChargeEntity> onAndOffList) {
    this.onAndOffList = onAndOffList;
  }
}
