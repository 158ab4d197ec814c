/*
 * Identifies a symbol by its code string. equals and hashCode both use only code, so keys with
 * equal non-null codes match in hash maps and sets.
 */
package com.talranix.kedelllibrary.stock.depth;

import java.io.Serializable;

public class SymbolKey implements Serializable {

    @com.google.gson.annotations.Expose
    public String code;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SymbolKey) {
            String code = ((SymbolKey) obj).getCode();
            if (code != null && code.equals(this.code))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    public String getCode() {
        return code;
    }
}
