/*
 * Empty class with no fields or methods, so instances hold no data.
 */
package com.fendevex.weibao.bean;

public class TextList {
}
