package com.valvitor.mjy.model;

/** One change of a member's score: score in cents, negative when it went out. */
public class ScoreRecord {
    public String typeStr;
    public long score;
    public String createDate;
}
