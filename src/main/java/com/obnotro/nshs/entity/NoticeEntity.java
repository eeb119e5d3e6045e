/*
 * Holds one notice: its category label, its title and the content string, which holds the page
 * address; only the label and the title have setters.
 */
package com.obnotro.nshs.entity;

/**
 * 公告 / 选房动态：content 为公告网页地址。
 */
public class NoticeEntity {
    private String typeDesc;     //  类型说明，如“最新公告”
    private String title;
    private String content;

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
