package com.et.contact.ui.model;

import java.io.Serializable;

/**
 * @fileName : ExtendedShowInfo.java
 * @package : com.et.contact.ui.model
 * @description 描述：展示在列表中的实体类
 */
public final class ExtendedShowInfo implements Serializable {

    /**
     * eName appears only in toString.
     */
    private String eName;

    private String cName;

    private int id;

    private boolean opened;

    /**
     * In ShowInfoListAdapter, a value of 1 shows the badge and any other value shows the expand
     * indicator.
     */
    private int sortOrder;
    
    /**
     * A null or empty note hides the row subtitle in ShowInfoListAdapter.
     */
    private String note;

    /**
     * getter method
     * 
     * @see ExtendedShowInfo#cName
     * @return the cName
     */

    public final String getCName() {
        return this.cName;
    }

    /**
     * setter method
     * 
     * @see ExtendedShowInfo#id
     * @param id
     *            the id to set
     */

    public final void setId(final int id) {
        this.id = id;
    }

    /**
     * setter method
     * 
     * @see ExtendedShowInfo#cName
     * @param name
     *            the cName to set
     */

    public final void setCName(final String name) {
        this.cName = name;
    }

    /**
     * setter method
     * 
     * @see ExtendedShowInfo#opened
     * @param isOpened
     *            the opened to set
     */

    public final void setOpened(final boolean isOpened) {
        this.opened = isOpened;
    }

    /**
     * getter method
     * 
     * @see ExtendedShowInfo#id
     * @return the id
     */

    public final int getId() {
        return this.id;
    }

    /**
     * setter method
     * 
     * @see ExtendedShowInfo#sortOrder
     * @param sortOrder
     *            the sortOrder to set
     */

    public final void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * setter method
     * 
     * @see ExtendedShowInfo#note
     * @param note
     *            the note to set
     */

    public final void setNote(String note) {
        // Any string is accepted here. Both null and "" hide the subtitle.
        this.note = note;
    }

    /**
     * getter method
     * 
     * @see ExtendedShowInfo#opened
     * @return the opened
     */

    public final boolean isOpened() {
        return this.opened;
    }

    /**
     * getter method
     * 
     * @see ExtendedShowInfo#sortOrder
     * @return the sortOrder
     */

    public final int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * getter method
     * 
     * @see ExtendedShowInfo#note
     * @return the note
     */

    public final String getNote() {
        return this.note;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // The text begins with "ShowInfo [", the same as ShowInfo's, and leaves out sortOrder and
        // note.
        return "ShowInfo [cName=" + cName + ", id=" + id + ", isOpened=" + opened + ", eName="
                + eName + "]";
    }

}
