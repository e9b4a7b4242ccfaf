package com.valvitor.mjy.page.bean;

/**
 * One element of a page as the server sends it: "image" shows image, any other type shows title.
 * A tap opens link when there is one.
 */
public class Element {
    public String type;
    public String title;
    public String image;
    public String link;
}
