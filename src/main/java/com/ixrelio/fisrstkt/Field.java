package com.ixrelio.fisrstkt;

/**
 * A layer field from meta.json: its type code, key name and display name. Controls look up the
 * alias by name, and feature properties are keyed by the alias.
 */
public class Field {
    public int mType;
    public String mName;
    public String mAlias;

    public Field(int type, String name, String alias) {
        mType = type;
        mName = name;
        mAlias = alias;
    }

    public String getName() {
        return mName;
    }

    public String getAlias() {
        return mAlias;
    }
}
