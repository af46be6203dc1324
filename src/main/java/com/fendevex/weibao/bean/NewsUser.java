/*
 * Serializable bean holding a result code, a user id and a new-user flag kept as an int, with a
 * no-arg and an all-fields constructor, accessors and a toString.
 */
package com.fendevex.weibao.bean;

import java.io.Serializable;

public class NewsUser implements Serializable {
  private static final long serialVersionUID = 1L;

  private int resultCode;// 返回操作结果

  private String uid; // 用户唯一ID

  private int isNewUser;// 是否是新用户

  public NewsUser() {
    super();
  }

  public NewsUser(int resultCode, String uid, int isNewUser) {
    super();
    this.resultCode = resultCode;
    this.uid = uid;
    this.isNewUser = isNewUser;
  }

    @Override
    public String toString() {
        // Prints the fields in declaration order, and a null uid shows as the text null.
        return "NewsUser [resultCode=" + resultCode + ", uid=" + uid
                + ", isNewUser=" + isNewUser + "]";
    }

    public int getResultCode() {
    return resultCode;
  }

  public void setResultCode(int resultCode) {
    this.resultCode = resultCode;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public int getIsNewUser() {
    return isNewUser;
  }

  public void setIsNewUser(int isNewUser) {
    this.isNewUser = isNewUser;
  }

}
