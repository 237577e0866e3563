package com.jalreria.erp.module.consumer.home.own.message.bean;

/**
 * A notification in the consumer's message list; an empty read_at means unread.
 */
public class NotificationBean {
    private String id;
    private String title;
    private String content;
    /**
     * The send and read times stay the server's strings and are not parsed here.
     */
    private String send_at;
    /**
     * This stays null when the key is missing, so an unread test should treat null and empty
     * alike.
     */
    private String read_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSend_at() {
        return send_at;
    }

    public void setSend_at(String send_at) {
        this.send_at = send_at;
    }

    public String getRead_at() {
        return read_at;
    }

    public void setRead_at(String read_at) {
        this.read_at = read_at;
    }
}
