/*
 * Single-digit input cell that keeps at most one digit in its EditText and reports focus, clearing
 * and entry to an optional InputChangeListener. Every constructor reaches init, which inflates the
 * layout, looks up the container and EditText, and only then calls setupListeners, so the handlers
 * never see null views. Attribute colours and backgrounds are read after init and override its
 * resource defaults. The EditText starts unable to take focus. setInputing(true) turns editing on,
 * swaps in the inputting background and colour and requests focus; setInputing(false) reverts all
 * three.
 */
package com.obtaren.user.widget.autoinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ids.ColorRes;
import app.ids.LayoutResources;
import app.base.member.StyleableIds;
import app.base.member.TopicLayout;
import app.ids.ViewIds;
import app.util.DisplayTextUtils;

/**
 * 数字输入框view
 */

public class AutoInputView extends RelativeLayout {
    /**
     * Passed to every listener callback as rootView, and the view whose background changes with
     * the inputting state.
     */
    private RelativeLayout numberContainer;
    private EditText editText;

    /**
     * Drawable ids for the idle and inputting states. Only initAttributes sets them, falling back
     * to theme shapes, so the context-only constructor leaves both at 0.
     */
    private int background;
    private int inputingBackground;

    /**
     * textColor is used while idle and inputedTextColor while inputting. init seeds both from
     * colour resources, and attributes may override them.
     */
    private int textColor;
    /**
     * Used as the fallback for the size attribute. The EditText gets a size only when that
     * attribute is present, otherwise it keeps the size from its layout.
     */
    private int textSize = 25;
    private int inputedTextColor;

    /**
     * Accepts only the characters 0 to 9 and reports the phone input type.
     */
    private NumberKeyListener numberKeyListener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_PHONE;
        }
    };
    /**
     * May be null; every callback site checks it before calling.
     */
    private InputChangeListener inputChangeListener;

    public AutoInputView(Context context) {
        super(context);
        init(context);
    }

    public AutoInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AutoInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWithDefStyle(context, attrs, defStyleAttr);
    }

    /**
     * Every handler reads the trimmed text through getInputContent, so a field holding only spaces
     * counts as empty.
     */
    private void setupListeners() {
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String numTextStr = getInputContent();
                if (!TextUtils.isEmpty(numTextStr)) {
                    // With one digit held, index 1 puts the cursor after it. Typing 3 over 7 then
                    // gives "73", and the text watcher keeps the "3".
                    editText.setSelection(1);
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String numTextStr = getInputContent();
                // Gaining focus notifies the listener and moves the cursor to the end. Losing
                // focus reports a clear only when the field is empty.
                if (hasFocus) {
                    if (inputChangeListener != null) {
                        inputChangeListener.onFocusChanged(numberContainer, editText, hasFocus);
                    }
                    if (!TextUtils.isEmpty(numTextStr)) {
                        editText.setSelection(1);
                    }
                } else {
                    if (TextUtils.isEmpty(numTextStr) && inputChangeListener != null) {
                        inputChangeListener.onInputCleared(numberContainer, editText);
                    }
                }
            }
        });

        editText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returns true, so every long press counts as handled by this listener.
                return true;
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the delete key is examined. On an empty field it reports a clear and
                // consumes the key; with a digit present it returns false, and the EditText
                // deletes the digit as usual.
                if (keyCode != KeyEvent.KEYCODE_DEL) {
                    return false;
                }

                String numTextStr = getInputContent();
                if (TextUtils.isEmpty(numTextStr)) {
                    if (inputChangeListener != null) {
                        inputChangeListener.onInputCleared(numberContainer, editText);
                    }
                    return true;
                }

                return false;
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the Done action is handled. A non-empty field is submitted and the action
                // consumed; an empty field returns false and is left to default handling.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }

                String numTextStr = getInputContent();
                if (!TextUtils.isEmpty(numTextStr)) {
                    if (inputChangeListener != null) {
                        inputChangeListener.onInputSubmitted(numberContainer, editText, numTextStr);
                    }
                    return true;
                }

                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty result reports a clear. More than one character is cut to the last one,
                // and setText re-enters this watcher. For example, "73" becomes "3", and the
                // second pass sees length 1 and submits "3". So each digit is submitted exactly
                // once, on the pass where the field holds one character.
                String numTextStr = getInputContent();
                if (TextUtils.isEmpty(numTextStr)) {
                    if (inputChangeListener != null) {
                        inputChangeListener.onInputCleared(numberContainer, editText);
                    }
                    return;
                }

                // keep only the last typed digit
                if (numTextStr.length() > 1) {
                    editText.setText(numTextStr.substring(numTextStr.length() - 1, numTextStr.length()));
                    // Puts the cursor after the kept digit so the next keystroke appends to it.
                    editText.setSelection(1);
                    return;
                }

                if (inputChangeListener != null) {
                    inputChangeListener.onInputSubmitted(numberContainer, editText, numTextStr);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void applyTextSize(int defStyleAttr) {

    }

    /**
     * Inflates into this view and leaves editing disabled; only setInputing(true) makes the field
     * focusable.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutResources.widget_auto_input, this);
        numberContainer = (RelativeLayout) view.findViewById(ViewIds.rlNum);
        editText = (EditText) view.findViewById(ViewIds.etNum);

        textColor = getResources().getColor(ColorRes.nc_white_2);
        inputedTextColor = getResources().getColor(ColorRes.white);

        setEditorTextEnable(false);

        setupListeners();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        init(context);
        // Calls init first, so the attribute reads below override the colours init seeded.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AutoInputView);
        if (a.hasValue(StyleableIds.AutoInputView_numTextSize)) {
            // getDimension returns pixels. They are converted to sp because setTextSize with a
            // plain number takes sp, and the int cast truncates.
            textSize = (int) a.getDimension(StyleableIds.AutoInputView_numTextSize, textSize);
            textSize = DisplayTextUtils.pxToSp(context, textSize);
            editText.setTextSize(textSize);
        }
        // A missing colour attribute falls back to the value init loaded from resources.
        textColor = a.getColor(StyleableIds.AutoInputView_numTextColor, textColor);
        inputedTextColor = a.getColor(StyleableIds.AutoInputView_numInputedTextColor, inputedTextColor);

        background = a.getResourceId(StyleableIds.AutoInputView_numBackground, TopicLayout.shape_bg_verify_code_default);
        inputingBackground = a.getResourceId(StyleableIds.AutoInputView_numInputingBackground, TopicLayout.shape_bg_verify_code_focus);
        int inputedBackground = a.getResourceId(StyleableIds.AutoInputView_numInputedBackground, TopicLayout.shape_auto_input_full);
        // Releases the TypedArray after the last read, as the API requires.
        a.recycle();
    }

    private void initWithDefStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        initAttributes(context, attrs);
        applyTextSize(defStyleAttr);
    }

    @NonNull
    private String getInputContent() {
        // Never null. Trimming means leading or trailing spaces never count as content.
        return editText.getText().toString().trim();
    }

    /**
     * Click, focus and touch focus are switched together; with all three off the field cannot gain
     * focus.
     */
    private void setEditorTextEnable(boolean isEnable) {
        editText.setClickable(isEnable);
        editText.setFocusable(isEnable);
        editText.setFocusableInTouchMode(isEnable);
    }

    public EditText getEtNum() {
        return editText;
    }

    public String getNumTextStr() {
        return getInputContent();
    }

    /**
     * Not stored, so the next setInputing call replaces this background with the idle or inputting
     * one.
     */
    public void setContentBackground(int resId) {
        numberContainer.setBackgroundResource(resId);
    }

    /**
     * Colour and background are switched before focus is requested, so the focus-change handler
     * fires on an already restyled cell.
     */
    public void setInputing(boolean isInputing) {
        if (isInputing) {
            numberContainer.setBackgroundResource(inputingBackground);
            editText.setTextColor(inputedTextColor);
            setEditorTextEnable(true);
            editText.requestFocus();
        } else {
            numberContainer.setBackgroundResource(background);
            editText.setTextColor(textColor);
            setEditorTextEnable(false);
        }
    }

    /**
     * Not stored either; setInputing overwrites it with textColor or inputedTextColor.
     */
    public void setNumTextColor(int textColor) {
        editText.setTextColor(textColor);
    }


    public void setOnInputChangeListener(InputChangeListener inputChangeListener) {
        this.inputChangeListener = inputChangeListener;
    }

    /**
     * rootView is always the number container. onInputCleared comes from losing focus while empty,
     * from delete on an empty field and from text becoming empty. onInputSubmitted comes from Done
     * and from the text watcher holding one digit.
     */
    public interface InputChangeListener {

        void onFocusChanged(View rootView, EditText editText, boolean hasFocus);

        void onInputCleared(View rootView, EditText editText);

        void onInputSubmitted(View rootView, EditText editText, String inputContent);
    }
}
