/*
 * A plain Dialog bound to the given context, with no content or behaviour beyond what Dialog
 * provides.
 */
package com.obmelix.gold.market.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * 行情分类管理对话框
 */
public class TypeManageDialog extends Dialog {

    public TypeManageDialog(Context context) {
        super(context);
    }
}
