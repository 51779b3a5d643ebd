/*
 * Holds one settings entry as six String fields: name, image, type, segue, badge value and toggle
 * value. The entry is written through setters and read back unchanged.
 */
package com.brirovex.johnnyrockets.manager.api.model;

public class SettingsData {
    
    public String getBadgeValue() {
        return badgeValue;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getSegue() {
        return segue;
    }

    /**
     * The toggle is kept as text, not a boolean, and the badge value is also text. Callers decide
     * how to interpret them, and either stays null until set.
     */
    public String getToggleValue() {
        return toggleValue;
    }

    public String getType() {
        return type;
    }

    public void setBadgeValue(String badgeValue) {
        this.badgeValue = badgeValue;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }

    public void setToggleValue(String toggleValue) {
        this.toggleValue = toggleValue;
    }

    public void setType(String type) {
        this.type = type;
    }
    private String badgeValue;

    private String image;

    private String name;

    private String segue;

    private String toggleValue;

    private String type;
}
