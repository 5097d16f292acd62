package com.et.contact.ui.model;

/**
 * @fileName : CityInfo.java
 * @package : com.et.contact.ui.model
 * @description 描述：城市信息model
 */
public final class CityInfo {

    /**
     * 省市名称
     */
    String name;
    /**
     * 省市别名
     */
    String alias;
    /**
     * 当前行政单元级别
     */
    int level;
    /**
     * 当前行政单元代码
     */
    String code;

    /**
     * getter method
     * 
     * @see CityInfo#name
     * @return the name
     */

    public final String getName() {
        // Fields have package access, so classes in this package can read them without accessors.
        // code has no getter.
        return this.name;
    }

    /**
     * setter method
     * 
     * @see CityInfo#level
     * @param level
     *            the level to set
     */

    public final void setLevel(final int level) {
        // Level is stored as given, with no range check.
        this.level = level;
    }

    /**
     * setter method
     * 
     * @see CityInfo#name
     * @param name
     *            the name to set
     */

    public final void setName(final String name) {
        this.name = name;
    }

    /**
     * getter method
     * 
     * @see CityInfo#alias
     * @return the alias
     */

    public final String getAlias() {
        return this.alias;
    }

    /**
     * setter method
     * 
     * @see CityInfo#alias
     * @param alias
     *            the alias to set
     */

    public final void setAlias(final String alias) {
        this.alias = alias;
    }

    /**
     * getter method
     * 
     * @see CityInfo#level
     * @return the level
     */

    public final int getLevel() {
        return this.level;
    }

    /**
     * setter method
     * 
     * @see CityInfo#code
     * @param code
     *            the code to set
     */

    public final void setCode(final String code) {
        this.code = code;
    }
}
