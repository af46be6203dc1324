/*
 * Serializable result bean for a card list response: a result code, a list of Catagorys, a user
 * tag, resource names with their prefix, and response metadata such as times, a content MD5 and a
 * more-button link. It only stores values, either through the no-arg constructor plus setters or
 * through a constructor that sets every field. MainActivityController.init reads getNews() to
 * build its pages.
 */
package com.fendevex.weibao.bean;

import java.io.Serializable;
import java.util.List;

public class AllCardListResult implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible; changing it makes data written with the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so it can be null; unboxing getResultCode() into an int would then throw
     * NullPointerException.
     */
    private Integer resultCode; // 返回操作结果

    private String resourcePrefix; // 资源前缀

    private List<Catagorys> news;

    private int userTag;

    /**
     * The setter and the constructor store the caller's array reference, and the getter returns
     * it, so a change made through any of them shows in this object.
     */
    private String[] resources;
    private String respTime; //响应时间
    private String serverTimestamp; //服务器时间戳
    private String contentMd5; //内容信息Md5
    private String moreUrl; // 更多按钮链接地址

    /**
     * Leaves userTag at 0 and every other field null.
     */
    public AllCardListResult() {
        super();
    }

    public int getUserTag() {
        return userTag;
    }

    public void setUserTag(int userTag) {
        this.userTag = userTag;
    }

    public List<Catagorys> getNews() {
        return news;
    }

    public void setNews(List<Catagorys> news) {
        this.news = news;
    }

    public String getResourcePrefix() {
        return resourcePrefix;
    }

    public void setResourcePrefix(String resourcePrefix) {
        this.resourcePrefix = resourcePrefix;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public AllCardListResult(Integer resultCode, String resourcePrefix,
                             List<Catagorys> news, int userTag, String[] resources, String respTime,
                             String serverTimestamp, String contentMd5, String moreUrl) {
        super();
        this.resultCode = resultCode;
        this.resourcePrefix = resourcePrefix;
        this.news = news;
        this.userTag = userTag;
        this.resources = resources;
        this.respTime = respTime;
        this.serverTimestamp = serverTimestamp;
        this.contentMd5 = contentMd5;
        this.moreUrl = moreUrl;
    }

    public String[] getResources() {
        return resources;
    }

    public void setResources(String[] resources) {
        this.resources = resources;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public String getRespTime() {
        return respTime;
    }

    public void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    public String getServerTimestamp() {
        return serverTimestamp;
    }

    public void setServerTimestamp(String serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

}
