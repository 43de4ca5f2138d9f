package com.evrerio.watoolsvisit;

/**
 * One phone contact copied into DbContactVis; id stays 0 for a contact not read from the database.
 */
public class AllContactVis {

    private int id;
    private String name;
    private String phone;

    public AllContactVis(int id, String name, String phone) {
        this.id = id;
        this.name = name;
        this.phone = phone;
    }

    /**
     * For a contact not read from the database; the id-taking form above carries the row's id.
     */
    public AllContactVis(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
