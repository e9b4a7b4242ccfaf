package com.valvitor.mjy.model;

import java.util.ArrayList;

/** The points mall's head: banners, the member's score (cents) and sign-in state. */
public class ShopHomeModule {
    public ArrayList<Banner> banners;
    public long totalScore;
    public String signinStatus;

    public static class Banner {
        public String title;
        public String image;
    }
}
