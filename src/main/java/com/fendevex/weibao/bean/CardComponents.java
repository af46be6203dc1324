/*
 * Holds one component of a card as plain fields, each with a getter and a setter that pass values
 * through unchanged and check nothing. Strings stay null and ints 0 until set. Being Serializable
 * lets a column, with its cards and their components, travel in a Bundle, as ShowCard reads it
 * under "data".
 */
package com.fendevex.weibao.bean;

import java.io.Serializable;

public class CardComponents implements Serializable {
  /**
   * Fixed version id; changing it makes instances serialized under the old id fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Kept as a free string; nothing here limits it to known kinds.
   */
  private String componentType; // 组件类型

  private String imageUrl; // 图片地址

  /**
   * Size and paddings are ints with no unit or range check here; an unset one reads as 0.
   */
  private int imageHeight; // 图片高度

  private int imageWidth; // 图片宽度

  private int paddingTop; // 上边距

  private int paddingBottom; // 下边距

  private String title; // 标题

  private String text; // 文字

  /**
   * Stored as text and not checked against any set of values.
   */
  private String alignment; // 对齐方式

  private String pageUrl; // h5页面地址

  private String bgColor; // 背景色

  /**
   * Raw markup, stored unescaped as it was set.
   */
  private String htmlString; // html内容

  private String backgroundImageUrl; // 背景图片地址

  private String country; // 国家

  private String city; // 城市

  /**
   * Leaves every field at its default; values arrive only through the setters.
   */
  public CardComponents() {
    super();
  }

  public String getComponentType() {
    return componentType;
  }

  public void setComponentType(String componentType) {
    this.componentType = componentType;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public int getImageHeight() {
    return imageHeight;
  }

  public void setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
  }

  public int getImageWidth() {
    return imageWidth;
  }

  public void setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  public int getPaddingTop() {
    return paddingTop;
  }

  public void setPaddingTop(int paddingTop) {
    this.paddingTop = paddingTop;
  }

  public int getPaddingBottom() {
    return paddingBottom;
  }

  public void setPaddingBottom(int paddingBottom) {
    this.paddingBottom = paddingBottom;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getAlignment() {
    return alignment;
  }

  public void setAlignment(String alignment) {
    this.alignment = alignment;
  }

  public String getPageUrl() {
    return pageUrl;
  }

  public void setPageUrl(String pageUrl) {
    this.pageUrl = pageUrl;
  }

  public String getBgColor() {
    return bgColor;
  }

  public void setBgColor(String bgColor) {
    this.bgColor = bgColor;
  }

  public String getHtmlString() {
    return htmlString;
  }

  public void setHtmlString(String htmlString) {
    this.htmlString = htmlString;
  }

  public String getBackgroundImageUrl() {
    return backgroundImageUrl;
  }

  public void setBackgroundImageUrl(String backgroundImageUrl) {
    this.backgroundImageUrl = backgroundImageUrl;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

}
