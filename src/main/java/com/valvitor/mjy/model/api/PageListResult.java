package com.valvitor.mjy.model.api;

/**
 * The home page envelope: data.page holds the page's elements.
 */
public class PageListResult<T> implements IResult {
    public int code;
    public String message;
    public Data<T> data;

    public static class Data<T> {
        public T page;
    }
}
