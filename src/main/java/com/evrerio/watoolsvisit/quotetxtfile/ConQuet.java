package com.evrerio.watoolsvisit.quotetxtfile;

/**
 * One status of a quotes list, as TwstGetData's list item.
 */
public class ConQuet {

    /**
     * The text of one status, kept as the constructor received it.
     */
    private String quote;

    public ConQuet(String quote) {
        this.quote = quote;
    }

    public String getQuote() {
        return quote;
    }
}
