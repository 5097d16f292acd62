package com.et.contact.ui.model;

import java.io.Serializable;

/**
 * @fileName : TipInfo.java
 * @package : com.et.contact.ui.model
 * @description 描述：对号提示信息
 */
public final class TipInfo implements Serializable {

    /**
     * name has no accessor and appears only in toString.
     */
    private String name;

    private int id;

    /**
     * Controls whether TipListAdapter shows the row title.
     */
    private boolean selected;

    /**
     * TipListAdapter applies this as a background drawable resource id on the divider.
     */
    private int imgId;

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        return "TipInfo [name=" + name + ", id=" + id + ", isSelected=" + selected + ", imgId="
                + imgId + "]";
    }

    /**
     * setter method
     * 
     * @see TipInfo#id
     * @param id
     *            the id to set
     */

    public final void setId(final int id) {
        this.id = id;
    }

    /**
     * setter method
     * 
     * @see TipInfo#selected
     * @param isSelected
     *            the selected to set
     */

    public final void setSelected(final boolean isSelected) {
        this.selected = isSelected;
    }

    /**
     * getter method
     * 
     * @see TipInfo#selected
     * @return the selected
     */

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * getter method
     * 
     * @see TipInfo#imgId
     * @return the imgId
     */

    public final int getImgId() {
        return this.imgId;
    }

    /**
     * setter method
     * 
     * @see TipInfo#imgId
     * @param aimgId
     *            the imgId to set
     */

    public final void setImgId(final int aimgId) {
        this.imgId = aimgId;
    }

}
