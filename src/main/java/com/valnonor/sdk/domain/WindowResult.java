/*
 * Response for the user window: c carries a user info object with a display name and a quick-pay
 * info object whose isQuickPay is an int flag. Gson fills the nested static classes by field name,
 * so an absent object stays null and an absent int stays 0.
 */
package com.valnonor.sdk.domain;

public class WindowResult extends AbResult {
    private CData c;

    public CData getC() {
        return c;
    }

    public static class CData {
        private Uinfo uinfo;
        private QuickpayInfo quickpayInfo;

        public Uinfo getUinfo() {
            return uinfo;
        }

        public QuickpayInfo getQuickpayInfo() {
            return quickpayInfo;
        }
    }

    public static class Uinfo {
        private String nicename;

        public String getNicename() {
            return nicename;
        }
    }

    public static class QuickpayInfo {
        private int isQuickPay;

        public int getIsQuickPay() {
            return isQuickPay;
        }
    }
}
