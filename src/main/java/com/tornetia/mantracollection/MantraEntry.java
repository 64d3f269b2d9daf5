package com.tornetia.mantracollection;

/**
 * Plain holder built once from its three constructor values; nothing here changes them afterwards.
 */
public class MantraEntry {
    private String id;
    private String description;
    private int title;

    public MantraEntry(String id, String description, int title) {
        this.id = id;
        this.description = description;
        this.title = title;
    }

    public int getId() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return id;
    }

}
