/*
 * A process-wide singleton that holds the list of voucher categories in memory.
 */
package com.prisavex.ufs.Ultilities;

import com.prisavex.ufs.Model.FilterObject;

import java.util.ArrayList;

/**
 * Keeps the voucher categories of the last init in memory.
 */
public class Singleton {
    private static Singleton instance;
    private final ArrayList<FilterObject> filters = new ArrayList<>();

    public static synchronized Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

    /**
     * Replaces the held list rather than adding to it; a null argument leaves the list empty.
     */
    public void addFilter(ArrayList<FilterObject> categories) {
        filters.clear();
        if (categories != null) {
            filters.addAll(categories);
        }
    }
}
