/*
 * A numeric stepper: a LinearLayout inflates a layout with a minus view, an EditText and a plus
 * view. Typed text first passes an InputFilter that caps decimals at two places. afterTextChanged
 * then removes a bad last character or a second point, clamps to the range, trims a leading zero
 * or point, and reports the value to the listener. Button clicks step from getValue through
 * setValue and applyValue, which clamp, format and write the text. That write re-enters
 * afterTextChanged, so a click calls onValueChanged twice: once from the text watcher and once
 * from setValue.
 */
package com.obmelix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obmelix.gold.R;
import com.obmelix.helper.ToastUtil;
import com.obmelix.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumEditerWidget extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * Characters accepted as the last character of the text in afterTextChanged; the array is
     * public, so callers can change the accepted set.
     */
    public char[] digits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};
    private View reduceView;
    private View plusView;
    private EditText editText;
    private OnValueChangedListener listener;
    /**
     * Bounds shared by applyValue and afterTextChanged; the default range is 0 to Float.MAX_VALUE.
     */
    private float maxValue = Float.MAX_VALUE;
    private float minValue = 0;
    private boolean autoChange = true;//是否自动修改edittext的值
    /**
     * Amount added or subtracted per button click; a value below 1 also makes applyValue pad
     * floats to two decimals.
     */
    private float stepValue = 1f;
    /**
     * 0 means integer mode and any other value means float mode; init ends by choosing float mode.
     */
    private int inputType;
    private DecimalFormat decimalFormat; //浮点型数值格式化


    public NumEditerWidget(Context context) {
        super(context);
        init(context, null);
    }

    public NumEditerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NumEditerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.widget_num_editer, this);
        reduceView = findViewById(R.id.iv_num_editer_reduce);
        plusView = findViewById(R.id.iv_num_editer_plus);
        editText = (EditText) findViewById(R.id.et_num_editer);
        editText.addTextChangedListener(this);
        reduceView.setOnClickListener(this);
        plusView.setOnClickListener(this);

        decimalFormat = new DecimalFormat("#.00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.
        autoChange = true;

        //设置过滤器。限制输入小数点第二位
        InputFilter numFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A lone point typed into an empty field becomes "0.", so the text always stays
                // parseable.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // Input after the point that would leave more than two digits behind it (e.g.
                // "12.34", where ".34" has length 3) is rejected, limiting decimals to two.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    // Trace: dest "12.3" gives index 2 and mlength 2; typing '4' at dstart 4 gives
                    // 2 - 0 + 1 = 3, which is kept; typing '5' after "12.34" gives 4 and is
                    // dropped. Edits at or before the point are not limited.
                    if (dstart > index && mlength - (dend - dstart) + (end - start) > 3) {
                        return "";
                    }
                }
                return null;
            }
        };

        editText.setFilters(new InputFilter[]{numFilter});

        // Styleable indices used here: 0 is text size, 1 is text color, 2 is hint and 3 is button
        // width; zero or null means the layout's own value is kept.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NumEditerWidget);
        a.getDimensionPixelSize(4, 0);
        int buttonWidth = a.getDimensionPixelSize(3, 0);
        int textSize = a.getDimensionPixelSize(0, 0);
        int textColor = a.getColor(1, 0);

        String hint = a.getString(2);
        a.recycle();

        if (textColor != 0) {
            editText.setTextColor(textColor);
        }

        // With no hint, the field starts at minValue. inputType is still 0 here, so the text is
        // written as "0". No listener is set yet, so no callback fires.
        if (hint == null || hint.isEmpty()) {
            editText.setHint(null);
            setValue(minValue);
        } else {
            editText.setHint(hint);
        }

        if (buttonWidth != 0) {
            // One LayoutParams instance is shared by both buttons: fixed width, full height.
            LayoutParams params =
                    new LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            reduceView.setLayoutParams(params);
            plusView.setLayoutParams(params);
        }

        if (textSize != 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        setInputType(1);


    }

    /**
     * 设置输入类型
     *
     * @param inputType 0,代表输入整型;1,输入代表浮点型
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (this.inputType == 0) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else {
            // The phone keypad offers the point but also other symbols; afterTextChanged rejects
            // those.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    public float getValue() {
        float value = 0;
        try {
            // Empty or unparseable text yields 0 after the stack trace is printed.
            value = Float.parseFloat(editText.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }


    public int getIntValue() {
        int value = 0;
        try {
            // Decimal text such as "2.5" fails Integer.parseInt, so this returns 0.
            value = Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    public void setValue(float value) {
        value = applyValue(value);
        if (listener != null) {
            listener.onValueChanged(value);
        }
    }

    /**
     * 设置并应用
     */
    public float applyValue(float value) {
        // Out-of-range values are clamped first, and the max or min callback gets the clamped
        // value before any text is written.
        if (value > maxValue) {
            value = maxValue;
            if (listener != null) {
                listener.onMaxReached(value);
            }
        } else if (value < minValue) {
            value = minValue;
            if (listener != null) {
                listener.onMinReached(value);
            }
        }
        if (inputType == 0) {
            editText.setText(String.valueOf((int) value));
        } else {
            // Rounds half up to two places, e.g. 2.347f becomes 2.35.
            value = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

            if (stepValue < 1) {
                String s = String.valueOf(value);

                //补齐0
                if (s.length() > 1 && s.charAt(s.length() - 2) == '.') {
                    s += "0";
                }
                editText.setText(s);
            } else {
                editText.setText(String.valueOf(value));//不管值是否符合要求,edittext都要更新,否则界面可能文本跟内部值不统一
            }
        }
        editText.clearFocus();

        return value;
    }

    public boolean isAutoChange() {
        return autoChange;
    }

    public boolean isValueEmpty() {
        // Also true for unparseable text, because getValue returns 0 in that case.
        return StringUtils.isEmpty(editText.getText().toString()) || getValue() == 0;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) (getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Both buttons step from the current text, so clamping happens in applyValue, not here.
        switch (v.getId()) {
            case R.id.iv_num_editer_reduce:
                hideKeyboard();
                setValue(getValue() - stepValue);
                break;
            case R.id.iv_num_editer_plus:
                hideKeyboard();
                setValue(getValue() + stepValue);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            String text = editable.toString();
            if (!StringUtils.isEmpty(text)) {
                //设置过滤器，避免输入其他的字符
                boolean flag = false;
                char[] digit = digits;
                // Only the last character is checked, on the basis that typing appends. Each
                // replace re-enters afterTextChanged, so the return stops this pass from working
                // on stale text.
                char delete = text.charAt(text.length()-1);
                for (char d:digit){
                    if (delete == d){
                        flag =true;
                        break;
                    }
                }
                if (!flag){
                    editable.replace(0, editable.length(), text.substring(0, text.length() - 1));
                    return;
                }

                // A second point is caught only when it is the last character, e.g. "1.2." becomes
                // "1.2".
                if (text.charAt(text.length() - 1) == '.') {

                    char[] charArray = text.toCharArray();
                    int pointCount = 0;
                    for (char c : charArray) {
                        if (c == '.') {
                            pointCount++;
                            if (pointCount > 1) {
                                editable.replace(0, editable.length(), text.substring(0, text.length() - 1));
                                return;
                            }
                        }
                    }
                }

                // Text that cannot be parsed throws here and is handled by the catch below.
                float value = Float.parseFloat(text);
                if (value > maxValue) {
                    // Clamping here is silent: onMaxReached and onMinReached are not called,
                    // unlike in applyValue.
                    editable.replace(0, editable.length(), String.valueOf(maxValue));
                } else if (value < minValue) {
                    editable.replace(0, editable.length(), String.valueOf(minValue));
                }

                //清除页面无效的0,如 001  00.** 00*
                text = editable.toString();
                // Removes one leading zero per pass, but the replace re-enters this method, so
                // "001" becomes "01" and then "1".
                if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
                    String str = text.substring(1);
                    editable.replace(0, editable.length(), str);
                }

                text = editable.toString();
                // A leading point is dropped, e.g. ".5" becomes "5".
                if (text.length() > 1 && text.charAt(0) == '.') {
                    String str = text.substring(1);
                    editable.replace(0, editable.length(), str);
                }

                //这段代码一定要放在清除无效0之后
                text = editable.toString();
                if (listener != null) {
                    if (!StringUtils.isEmpty(text)) {
                        listener.onValueChanged(Float.parseFloat(text));
                    } else {
                        listener.onValueChanged(0);
                    }
                }

            } else {
                // An emptied field is rewritten as "0"; the re-entered call then reports 0 to the
                // listener.
                editable.replace(0, editable.length(), "0");
            }
        } catch (Exception e) {
            // Any failure, such as unparseable text, shows a toast and resets the field to "0".
            ToastUtil.showWrongToast("无效字符");
            editable.replace(0, editable.length(), "0");
        }
    }

    public void setAutoChange(boolean autoChange) {
        this.autoChange = autoChange;
    }

    /**
     * Step used by the plus and minus buttons; values below 1 also turn on two-decimal padding in
     * float mode.
     */
    public void setmStepChangeNum(float stepValue) {
        this.stepValue = stepValue;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    /**
     * onMaxReached and onMinReached are called only from applyValue; onValueChanged comes from
     * both setValue and the text watcher.
     */
    public interface OnValueChangedListener {
        void onValueChanged(float value);

        void onMaxReached(float value);

        void onMinReached(float value);
    }

}
