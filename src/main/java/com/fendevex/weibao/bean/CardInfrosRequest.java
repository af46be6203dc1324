/*
 * Serializable request bean carrying a card id, a function tag, an OS type string and a user id,
 * with a no-arg and an all-fields constructor, accessors and a toString that prints every field.
 */
package com.fendevex.weibao.bean;

import java.io.Serializable;

public class CardInfrosRequest implements Serializable {
  private static final long serialVersionUID = 1L;

  private int cardId; // 卡片ID

  private int functionTag;

  private String OSType; // 系统类型

  private String uid; // 用户id

  public CardInfrosRequest() {
    super();
  }

  /**
   * OSType is assigned without this because the parameter name oSType differs from the field in
   * case only.
   */
  public CardInfrosRequest(int cardId, int functionTag, String oSType,
          String uid) {
    super();
    this.cardId = cardId;
    this.functionTag = functionTag;
    OSType = oSType;
    this.uid = uid;
  }


    @Override
    public String toString() {
        // String fields are wrapped in single quotes and print as null when unset.
        return "CardInfrosRequest{" +
                "cardId=" + cardId +
                ", functionTag=" + functionTag +
                ", OSType='" + OSType + '\'' +
                ", uid='" + uid + '\'' +
                '}';
    }

    public int getCardId() {
    return cardId;
  }

  public void setCardId(int cardId) {
    this.cardId = cardId;
  }

  public int getFunctionTag() {
    return functionTag;
  }

  public void setFunctionTag(int functionTag) {
    this.functionTag = functionTag;
  }

  public String getOSType() {
    return OSType;
  }

  public void setOSType(String oSType) {
    OSType = oSType;
  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

}
