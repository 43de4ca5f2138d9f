package com.evrerio.watoolsvisit.openchatfile;

/**
 * A number with its date and type, as ContactAdapterforrpen shows it.
 */
public class ContactForopen {

    /**
     * All three are kept as the caller passed them. Nothing here parses the date or the type.
     */
    private String phone;
    private String date;
    private String type;

    public ContactForopen(String phone, String date, String type) {
        this.phone = phone;
        this.date = date;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }
}
