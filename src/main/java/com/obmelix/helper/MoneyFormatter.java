/*
 * Formats a Double amount: above 10000 it is divided by 10000 and put into the unit_ten_thousand
 * string, positive values print as is, others as "0".
 */
package com.obmelix.helper;

import com.dorvaro.JJCJApplication;
import com.obmelix.gold.R;

public class MoneyFormatter {
    public static String formatMoney(Double money){
        String moneyText;

        // Strictly greater. 25000.0 gives 2.5 in the unit string, while exactly 10000.0 prints
        // "10000.0". A null argument throws when unboxed.
        if(money>10000.0){
            moneyText = String.format(JJCJApplication.getInstance().getString(R.string.unit_ten_thousand), money / 10000.0);
        }else if(money>0.0){
            moneyText = String.valueOf(money);
        }else{
            moneyText = "0";
        }

        return moneyText;
    }
}
