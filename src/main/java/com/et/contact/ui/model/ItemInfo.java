package com.et.contact.ui.model;

import java.io.Serializable;

/**
 * @fileName : ItemInfo.java
 * @package : com.et.contact.ui.model
 * @description 描述：信息model
 */
public final class ItemInfo implements Serializable {

    /**
     * Fields have package access. No serialVersionUID is declared, so the computed one changes
     * whenever the class shape changes.
     */
    String name;

    String label;
    /**
     * ID
     */
    int id;

    /**
     * getter method
     * 
     * @see ItemInfo#name
     * @return the name
     */

    public final String getName() {
        // name and label may be null; they are returned as stored.
        return this.name;
    }

    /**
     * setter method
     * 
     * @see ItemInfo#id
     * @param id
     *            the id to set
     */

    public final void setId(final int id) {
        this.id = id;
    }

    /**
     * setter method
     * 
     * @see ItemInfo#name
     * @param name
     *            the name to set
     */

    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * getter method
     * 
     * @see ItemInfo#label
     * @return the label
     */

    public final String getLabel() {
        return this.label;
    }

    /**
     * setter method
     * 
     * @see ItemInfo#label
     * @param label
     *            the label to set
     */

    public final void setLabel(final String label) {
        this.label = label;
    }

    /**
     * getter method
     * 
     * @see ItemInfo#id
     * @return the id
     */

    public final int getId() {
        return this.id;
    }

}
