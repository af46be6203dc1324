// Stand-in for Umeng share SDK's SocializeEntity: a plain object passed to SnsPostListener.onComplete.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
