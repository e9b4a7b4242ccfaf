package com.valvitor.mjy.model.api;

import java.util.ArrayList;

/**
 * A paged list envelope: data holds one page of items and the page counters.
 */
public class ListResult<T> implements IResult {
    public int code;
    public String message;
    public Page<T> data;
    public Ex ex;

    public static class Page<T> {
        public ArrayList<T> datas = new ArrayList<>();
        public int page;
        public int totalPage;
        public int total;
    }

    /**
     * Extra header data some lists carry (the score records' total and transfer state).
     */
    public static class Ex {
        public long totalScore;
        public int transferStatus;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public ArrayList<T> getData() {
        return data == null ? new ArrayList<T>() : data.datas;
    }

    public int getPage() {
        return data == null ? 0 : data.page;
    }

    public int getTotalPage() {
        return data == null ? 0 : data.totalPage;
    }
}
