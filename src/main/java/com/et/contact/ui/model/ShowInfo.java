package com.et.contact.ui.model;

import java.io.Serializable;

/**
 * @fileName : ShowInfo.java
 * @package : com.et.contact.ui.model
 * @description 描述：展示在列表中的实体类
 */
public final class ShowInfo implements Serializable {

    /**
     * eName appears only in its accessors and in toString.
     */
    private String eName;

    private String cName;

    private int id;

    private boolean opened;

    /**
     * ContactListAdapter passes this value to setImageResource, so it must be a drawable resource
     * id.
     */
    private int sortOrder;

    /**
     * getter method
     * 
     * @see ShowInfo#cName
     * @return the cName
     */

    public final String getCName() {
        return this.cName;
    }

    /**
     * setter method
     * 
     * @see ShowInfo#id
     * @param id
     *            the id to set
     */

    public final void setId(final int id) {
        this.id = id;
    }

    /**
     * setter method
     * 
     * @see ShowInfo#cName
     * @param name
     *            the cName to set
     */

    public final void setCName(final String name) {
        this.cName = name;
    }

    /**
     * setter method
     * 
     * @see ShowInfo#opened
     * @param isOpened
     *            the opened to set
     */

    public final void setOpened(final boolean isOpened) {
        // Selects the expanded or collapsed indicator in ContactListAdapter.
        this.opened = isOpened;
    }

    /**
     * getter method
     * 
     * @see ShowInfo#id
     * @return the id
     */

    public final int getId() {
        return this.id;
    }

    /**
     * setter method
     * 
     * @see ShowInfo#sortOrder
     * @param sortOrder
     *            the sortOrder to set
     */

    public final void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * setter method
     * 
     * @see ShowInfo#eName
     * @param ename
     *            the eName to set
     */

    public final void setEName(final String ename) {
        this.eName = ename;
    }

    /**
     * getter method
     * 
     * @see ShowInfo#opened
     * @return the opened
     */

    public final boolean isOpened() {
        return this.opened;
    }

    /**
     * getter method
     * 
     * @see ShowInfo#eName
     * @return the eName
     */

    public final String getEName() {
        return this.eName;
    }

    /**
     * getter method
     * 
     * @see ShowInfo#sortOrder
     * @return the sortOrder
     */

    public final int getSortOrder() {
        return this.sortOrder;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        // sortOrder is left out of this text.
        return "ShowInfo [cName=" + cName + ", id=" + id + ", isOpened=" + opened + ", eName="
                + eName + "]";
    }

}
