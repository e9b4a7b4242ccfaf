package com.valvitor.mjy.model.api;

import java.util.ArrayList;

/**
 * One page of a list inside a {@link Result}: the items, the total count and a summary.
 */
public class PaginationEntity<T, E> {
    public ArrayList<T> list = new ArrayList<>();
    public int total;
    public E ex;
}
