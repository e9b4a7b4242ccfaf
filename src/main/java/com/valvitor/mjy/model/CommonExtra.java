package com.valvitor.mjy.model;

/**
 * The (empty) summary part of a paged list.
 */
public class CommonExtra {
}
