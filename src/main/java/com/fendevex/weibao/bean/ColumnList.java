/*
 * Holds one column, with its name, its colour and its ordered cards, serializable so a whole
 * column can be put in a fragment's arguments.
 */
package com.fendevex.weibao.bean;

import java.io.Serializable;
import java.util.List;

public class ColumnList implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * ShowCard shows only element 0, so a null or empty list makes that page fail to build.
   */
  private List<CardList> cardList; // 栏目下的卡片

  private String columnName; // 栏目名称

  /**
   * Six hex digits without '#'.
   */
  private String columnColor; // 栏目颜色

  public ColumnList() {
    super();
  }

  public List<CardList> getCardList() {
    return cardList;
  }

  public void setCardList(List<CardList> cardList) {
    this.cardList = cardList;
  }

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public String getColumnColor() {
    return columnColor;
  }

  public void setColumnColor(String columnColor) {
    this.columnColor = columnColor;
  }

}
