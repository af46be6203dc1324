/*
 * Holds one card, with its id, its ordered components and its display settings, as serializable
 * fields with pass-through getters and setters.
 */
package com.fendevex.weibao.bean;

import java.io.Serializable;
import java.util.List;

public class CardList implements Serializable {
  private static final long serialVersionUID = 1L;

  private int cardId; // 卡片ID

  /**
   * Stored as the given list, not a copy, and null until set; nothing checks that it holds any
   * component.
   */
  private List<CardComponents> cardComponents; // 卡片组件

  /**
   * Kept as an int; nothing here checks it against 0 or 1, so any value set is kept.
   */
  private int showColumn; // 是否显示二级标题

  /**
   * Colour strings are stored as text with no format check.
   */
  private String bgColor; // 背景色

  private String fontColor; // 文字颜色

  private String sourceName; // 来源

  private String cardTitle; // 卡片标题

  private String creatorName; // 编辑者

  public CardList() {
    super();
  }

  public int getCardId() {
    return cardId;
  }

  public void setCardId(int cardId) {
    this.cardId = cardId;
  }

  public List<CardComponents> getCardComponents() {
    return cardComponents;
  }

  public void setCardComponents(List<CardComponents> cardComponents) {
    this.cardComponents = cardComponents;
  }

  public int getShowColumn() {
    return showColumn;
  }

  public void setShowColumn(int showColumn) {
    this.showColumn = showColumn;
  }

  public String getBgColor() {
    return bgColor;
  }

  public void setBgColor(String bgColor) {
    this.bgColor = bgColor;
  }

  public String getFontColor() {
    return fontColor;
  }

  public void setFontColor(String fontColor) {
    this.fontColor = fontColor;
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  public String getCardTitle() {
    return cardTitle;
  }

  public void setCardTitle(String cardTitle) {
    this.cardTitle = cardTitle;
  }

  public String getCreatorName() {
    return creatorName;
  }

  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }

}
