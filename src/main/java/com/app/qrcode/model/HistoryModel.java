/*
 * A Realm object holding two strings behind plain accessors; the date is text, so it compares and
 * sorts as a string.
 */
package com.app.qrcode.model;

import io.realm.RealmObject;

/**
 * One saved scan: the code and the day it was saved.
 */
public class HistoryModel extends RealmObject {

    private String code;
    private String date;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
