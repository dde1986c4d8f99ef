/*
 * Small static helpers for billing arithmetic and for lenient parsing of strings to numbers, which
 * falls back to zero.
 */
package com.calriria.yjy.utils;

public class CalcUtil {
    /**
     * Charges only the days not yet paid: price 50 with 10 service days and 3 paid days gives 350.
     */
    public static long calcItemTotalCost(long price, int serviceDays, int paidDays){
        return price * (serviceDays - paidDays);
    }

    public static String calcBedTotalFee(int dayDis){
        return "";
    }

    /**
     * Null or non-numeric input is caught, logged and yields 0.
     */
    public static int String2Int(String input){
        int inputInt=0;
        try {
            inputInt = Integer.valueOf(input.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return inputInt;
    }
    public static long String2Long(String input){
        long inputLong=0;
        try {
            inputLong = Long.valueOf(input.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return inputLong;
    }

}
