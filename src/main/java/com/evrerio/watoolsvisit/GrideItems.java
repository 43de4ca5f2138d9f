/*
 * Holds one grid entry: an image URL and its source text, with an optional id.
 */
package com.evrerio.watoolsvisit;

public class GrideItems {

    int id;
    private  String Imgurl;
    private  String Imgsource;

    public GrideItems(int id, String imgurl, String imgsource) {
        this.id = id;
        Imgurl = imgurl;
        Imgsource = imgsource;
    }

    /**
     * Leaves id at 0 when no id is given.
     */
    public GrideItems( String imgurl, String imgsource) {
        Imgurl = imgurl;
        Imgsource = imgsource;
    }

    /**
     * The id field has package access, so code in this package can also read it directly.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgurl() {
        return Imgurl;
    }

    public void setImgurl(String imgurl) {
        Imgurl = imgurl;
    }

    public String getImgsource() {
        return Imgsource;
    }

    public void setImgsource(String imgsource) {
        Imgsource = imgsource;
    }
}
