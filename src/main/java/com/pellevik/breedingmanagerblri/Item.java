/*
 * Holds one record as plain String fields, with a getter and setter for each and no other logic.
 * HistoryActivity sets sl, cow_No, event_id, event_date and eflag from one history cursor row; the
 * other fields stay null unless a setter is called. Numbers and dates are kept as text, so callers
 * parse them.
 */
package com.pellevik.breedingmanagerblri;

/**
 * No constructor sets any field, so a new Item has every field null until its setter is called.
 */
public class Item {

    /**
     * Every field is a String even where it holds a number or a date, so sorting or comparing them
     * compares text, for example "10" sorts before "9".
     */
    private String id;
    /**
     * Filled from cursor column 3 of a history row in HistoryActivity.
     */
    private String event_date;
    /**
     * Filled from cursor column 2 of a history row.
     */
    private String event_id;
    private String cav_date;
    private String ai_date;

    /**
     * The lower and upper fields are set independently; nothing here checks that one comes before
     * the other.
     */
    private String up_date_lower;
    private String up_date_upper;
    private String up_Id;
    /**
     * Filled from cursor column 0 of a history row.
     */
    private String sl;
    /**
     * Filled from cursor column 1; it holds the cow number as text.
     */
    private String cow_No;
    private String source;
    private String milk;
    /**
     * Filled from cursor column 4 of a history row.
     */
    private String eflag;
    private String tag_No;
    private String parentf;
    private String parentm;
    private String type_Id;
    private String description;
    private String dob;

    private String gender;

    private String bull_id;
    private String bull_type;

    /**
     * Getters return the stored reference unchanged, so an unset field comes back as null and
     * callers must handle that.
     */
    public String getSl() {
        return sl;
    }

    /**
     * Setters accept null and any string, and perform no checks or trimming.
     */
    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getCow_No() {
        return cow_No;
    }

    public void setCow_No(String cow_No) {
        this.cow_No = cow_No;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMilk() {
        return milk;
    }

    public void setMilk(String milk) {
        this.milk = milk;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEflag() {
        return eflag;
    }

    public void setEflag(String eflag) {
        this.eflag = eflag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag_No() {
        return tag_No;
    }

    public void setTag_No(String tag_No) {
        this.tag_No = tag_No;
    }

    public String getParentm() {
        return parentm;
    }

    public void setParentm(String parentm) {
        this.parentm = parentm;
    }

    public String getParentf() {
        return parentf;
    }

    public void setParentf(String parentf) {
        this.parentf = parentf;
    }

    public String getType_Id() {
        return type_Id;
    }

    public void setType_Id(String type_Id) {
        this.type_Id = type_Id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getUp_Id() {
        return up_Id;
    }

    public void setUp_Id(String up_Id) {
        this.up_Id = up_Id;
    }

    public String getUp_date_upper() {
        return up_date_upper;
    }

    public void setUp_date_upper(String up_date_upper) {
        this.up_date_upper = up_date_upper;
    }

    public String getUp_date_lower() {
        return up_date_lower;
    }

    public void setUp_date_lower(String up_date_lower) {
        this.up_date_lower = up_date_lower;
    }

    public String getAi_date() {
        return ai_date;
    }

    public void setAi_date(String ai_date) {
        this.ai_date = ai_date;
    }

    public String getCav_date() {
        return cav_date;
    }

    public void setCav_date(String cav_date) {
        this.cav_date = cav_date;
    }

    public String getBull_id() {
        return bull_id;
    }

    /**
     * Same plain assignment as the other setters, only written on one line.
     */
    public void setBull_id(String bull_id) {this.bull_id = bull_id;}

    public String getBull_type() {
        return bull_type;
    }

    public void setBull_type(String bull_type) {this.bull_type = bull_type;}
}
