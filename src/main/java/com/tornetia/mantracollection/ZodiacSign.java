/*
 * Value holder for one grid entry: a display name, a drawable resource id for its icon, and the
 * prediction text that the adapter passes to the detail screen.
 */
package com.tornetia.mantracollection;

public class ZodiacSign {
    private String name;
    private int imageRes;
    private String details;

    public ZodiacSign(String name, int imageRes, String details) {
        this.name = name;
        this.imageRes = imageRes;
        this.details = details;
    }

    public String getDetails(){
        return details;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getName() {
        return name;
    }
}
