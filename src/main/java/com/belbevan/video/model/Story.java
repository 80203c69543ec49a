/*
 * Holds one row of tbl_katha: id, name and description default to 0 and empty strings;
 * getStoryList fills only id and name, getStoryDetails all three.
 */
package com.belbevan.video.model;

public class Story {

    private String description = "";
    private int id = 0;
    private String name = "";

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
