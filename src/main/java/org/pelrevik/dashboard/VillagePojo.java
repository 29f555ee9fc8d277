/*
 * Plain holder of a village's code and name, each with a getter and a setter and no checks; either
 * one stays null until it is set.
 */
package org.pelrevik.dashboard;

/**
 * A village of the ANM: its code and name.
 */
public class VillagePojo {

    private String villageCode;
    private String villageName;

    public String getVillageCode() {
        return villageCode;
    }

    public void setVillageCode(String villageCode) {
        this.villageCode = villageCode;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }
}
