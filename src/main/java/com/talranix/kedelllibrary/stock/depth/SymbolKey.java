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

    public String getCode() {
        return code;
    }
}
