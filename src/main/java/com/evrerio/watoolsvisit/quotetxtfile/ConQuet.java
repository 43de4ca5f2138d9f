package com.evrerio.watoolsvisit.quotetxtfile;

/**
 * One status of a quotes list, as TwstGetData's list item.
 */
public class ConQuet {

    private String shihaja;

    public ConQuet(String shihaja) {
        this.shihaja = shihaja;
    }

    public String getShihaja() {
        return shihaja;
    }
}
