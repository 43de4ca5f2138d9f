package com.evrerio.watoolsvisit;

/**
 * One text quote in TwstGetData's list.
 */
public class MenuItem {

    /**
     * Final, so the quote is fixed once the item is made.
     */
    private final String quote;

    public MenuItem(String quote) {
        this.quote = quote;
    }

    public String getQuote() {
        return quote;
    }
}
