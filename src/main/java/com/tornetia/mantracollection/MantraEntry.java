/*
 * Immutable value holder that pairs a title and a description with an integer id; all three are
 * set once in the constructor and exposed only through getters.
 */
package com.tornetia.mantracollection;

public class MantraEntry {
    private String title;
    private String description;
    private int id;

    public MantraEntry(String title, String description, int id) {
        this.title = title;
        this.description = description;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

}
