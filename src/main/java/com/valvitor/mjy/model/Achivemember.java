package com.valvitor.mjy.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's purchases of one year, month by month.
 */
public class Achivemember {
    public String year;
    public List<MemberAchivementMonthsEntity> memberAchivementMonths = new ArrayList<>();

    public static class MemberAchivementMonthsEntity {
        public String month;
        /** cents */
        public long buyMoney;
    }
}
