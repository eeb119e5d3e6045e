/*
 * A read-only message record that exposes, through getters only, a numeric type, its label, a
 * title, the content and the creation time as a string.
 */
package com.obnotro.nshs.entity;

/**
 * 我的消息：type 1 为系统消息，其他为个人消息。
 */
public class MsgEntity {
    private int type;
    private String typeDesc;     //  类型说明
    private String title;
    private String content;
    private String createTime;

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
