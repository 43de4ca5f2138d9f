/*
 * Holds one visitor as DbVis stores it: an id plus five text fields. DbVis.getAllContacts and
 * getContactById2 build it with the six-argument constructor, and addContact, updateContact and
 * ContactVisAdapter read it back through the getters.
 */
package com.evrerio.watoolsvisit;

public class ContactVis {

    private int id;
    private  String name;
    private String phone;
    private String fixname;
    private String fixtime;
    private String firstago;

    /**
     * Used when reading from the database, where id is the table's autoincrement key.
     */
    public ContactVis(int id, String name, String phone, String fixname, String fixtime, String firstago) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.fixname = fixname;
        this.fixtime = fixtime;
        this.firstago = firstago;
    }

    /**
     * Leaves id at 0; DbVis.addContact never reads the id, so the database assigns the real key on
     * insert.
     */
    public ContactVis(String name, String phone, String fixname, String fixtime, String firstago) {
        this.name = name;
        this.phone = phone;
        this.fixname = fixname;
        this.fixtime = fixtime;
        this.firstago = firstago;
    }

    /**
     * Read by DbVis.updateContact to choose the row, so an object built without an id updates
     * nothing unless setId is called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFixname() {
        return fixname;
    }

    public void setFixname(String fixname) {
        this.fixname = fixname;
    }

    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
    }

    public String getFirstago() {
        return firstago;
    }

    public void setFirstago(String firstago) {
        this.firstago = firstago;
    }
}
