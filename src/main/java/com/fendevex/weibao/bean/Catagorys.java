/*
 * Wraps the list of columns of one category, serializable like the beans inside it; the list is
 * null until set and kept as given.
 */
package com.fendevex.weibao.bean;

import java.io.Serializable;
import java.util.List;

public class Catagorys implements Serializable {
  private static final long serialVersionUID = 1L;

  private List<ColumnList> columnList; // 分类下的栏目

  public Catagorys() {
    super();
  }

  public List<ColumnList> getColumnList() {
    return columnList;
  }

  public void setColumnList(List<ColumnList> columnList) {
    this.columnList = columnList;
  }

}
