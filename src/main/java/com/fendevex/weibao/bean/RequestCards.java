/*
 * Serializable request bean with a function tag, an OS type string and a uid. Its only constructor
 * takes all three values, so there is no no-arg constructor, and the setters can change each field
 * afterwards.
 */
package com.fendevex.weibao.bean;

import java.io.Serializable;

public class RequestCards implements Serializable {

    private static final long serialVersionUID = 1L;

    private int functionTag;

    private String OSType; // 系统类型

    private String uid; // 设备唯一标识

    public RequestCards(int functionTag, String OSType, String uid) {
        super();
        this.functionTag = functionTag;
        this.OSType = OSType;
        this.uid = uid;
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

    /**
     * Assigns the field without this because the parameter differs from it in case only.
     */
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
