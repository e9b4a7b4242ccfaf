/*
 * A list row that is either a year header, which uses title, or a month row, which uses entity.
 * The type is fixed at construction, and the fields that do not match it stay null.
 */
package com.valvitor.mjy.model;

/**
 * A row of the achievement list: type 1 a year header (title), type 2 a month (entity).
 */
public class AchivememberItem {
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    /**
     * Final, so a row cannot switch between header and month after it is built.
     */
    private final int type;
    private String title;
    private Achivemember.MemberAchivementMonthsEntity entity;

    /**
     * The type is not checked, so any int is accepted.
     */
    public AchivememberItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Achivemember.MemberAchivementMonthsEntity getEntity() {
        return entity;
    }

    public void setEntity(Achivemember.MemberAchivementMonthsEntity entity) {
        this.entity = entity;
    }
}
