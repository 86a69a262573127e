/*
 * One page of Feedback entries paired with an int total. The two are set and read independently,
 * and nothing ties the total to the list length.
 */
package com.cp99.tz01.lottery.entity.feedback;

import java.util.List;

public class FeedbackPage {

  private List<Feedback> userFeedbackList;
  private int total;

  public List<Feedback> getUserFeedbackList() {
    return userFeedbackList;
  }

  public void setUserFeedbackList(List<Feedback> userFeedbackList) {
    this.userFeedbackList = userFeedbackList;
  }

  public int getTotal() {
    return total;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
