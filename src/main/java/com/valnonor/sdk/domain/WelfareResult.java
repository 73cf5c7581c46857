/*
 * Welfare response: c holds a key string and the task list. Each Task carries a title and an
 * integer status, which TaskAdapter reads, marking status 1 with a suffix. Fields missing from the
 * JSON keep Java defaults: null for objects, 0 for ints.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class WelfareResult extends AbResult {
    private CData c;

    public CData getC() {
        return c;
    }

    public static class CData {
        private String key;
        private List<Task> taskList;

        public String getKey() {
            return key;
        }

        public List<Task> getTaskList() {
            return taskList;
        }
    }

    public static class Task {
        private String title;
        private int status;

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }
    }
}
