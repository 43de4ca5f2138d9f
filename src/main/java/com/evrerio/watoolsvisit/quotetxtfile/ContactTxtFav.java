package com.evrerio.watoolsvisit.quotetxtfile;

/**
 * One favourite: the quote (for an image, its address) and a second value stored as given ("null"
 * for text quotes, the source for images).
 */
public class ContactTxtFav {

    private int id;
    private String quote;
    private String source;

    public ContactTxtFav(int id, String quote, String source) {
        this.id = id;
        this.quote = quote;
        this.source = source;
    }

    /**
     * For a new favourite. The id stays 0 until the row is read back with its key.
     */
    public ContactTxtFav(String quote, String source) {
        this.quote = quote;
        this.source = source;
    }

    public int getId() {
        return id;
    }

    public String getQuote() {
        return quote;
    }

    public String getSource() {
        return source;
    }
}
