package com.valvitor.mjy.model.api;

/**
 * Marks a server envelope: {@link Result}, {@link ListResult} and {@link PageListResult}.
 */
public interface IResult {
}
