/*
 * Task-type response: Gson fills c with entries, each pairing a display title with an integer
 * type. A missing list stays null.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class TaskTypeResult extends AbResult {
    private List<CData> c;

    public List<CData> getC() {
        return c;
    }

    public static class CData {
        private String title;
        private int type;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
