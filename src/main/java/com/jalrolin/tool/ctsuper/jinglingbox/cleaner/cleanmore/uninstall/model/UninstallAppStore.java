/*
 * Lazily creates one shared list of excluded package names, seeded with this app's own package.
 */
package com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.uninstall.model;

import com.jalrolin.tool.ctsuper.jinglingbox.cleaner.cleanmore.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages the uninstall screen never offers: this app itself.
 */
public class UninstallAppStore {

    private static UninstallAppStore instance;
    private List<String> packageList = new ArrayList<>();

    /**
     * Needs AppContextHolder.init to have run before the first getInstance, because the context
     * comes from there.
     */
    private UninstallAppStore() {
        packageList.add(AppContextHolder.getContext().getPackageName());
    }

    public static synchronized UninstallAppStore getInstance() {
        if (instance == null) {
            instance = new UninstallAppStore();
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getPackageList() {
        return packageList;
    }
}
