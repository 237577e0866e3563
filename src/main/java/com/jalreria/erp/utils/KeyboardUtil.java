package com.jalreria.erp.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * 扫码和录入页用的数字键盘：放在界面给的容器底部，代替系统软键盘给当前输入框输入。
 * 键：0-9、小数点、X、删除、语音、确定；删除在输入框已空时交给 KeyBoardDeleteListener（回到上一个框），
 * 语音交给 KeyBoardAduioListener，确定交给 InputFinishListener。
 */
public class KeyboardUtil {

    /**
     * inputId is the view id of the bound field, taken from getId().
     */
    public interface InputFinishListener {
        void inputHasOver(int inputId, EditText edInput);
    }

    public interface KeyBoardAduioListener {
        void KeyBoardAduio(int keyboardType, EditText mEdittext);
    }

    public interface KeyBoardDeleteListener {
        void KeyBoardDelete(int keyboardType, EditText mEdittext);
    }

    private static final String KEY_DELETE = "删除";
    private static final String KEY_AUDIO = "语音";
    private static final String KEY_DONE = "确定";
    /**
     * Each label is both the button text and what onKey matches on; any label other than the three
     * constants is inserted as typed, so "00" adds two characters.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3", KEY_DELETE},
            {"4", "5", "6", KEY_AUDIO},
            {"7", "8", "9", "X"},
            {".", "0", "00", KEY_DONE}
    };

    private final Activity activity;
    private final ScrollView scrollView;
    private final LinearLayout keyboardLayout;
    private EditText ed;
    private int keyboardType;
    private InputFinishListener inputOverListener;
    private KeyBoardAduioListener keyBoardAduioListener;
    private KeyBoardDeleteListener keyBoardDeleteListener;
    /**
     * 键盘是否打开（screens read it on back press to close the keyboard first）
     */
    public boolean isShow = false;

    /**
     * The keyboard is pinned to the bottom only in a FrameLayout or RelativeLayout; another
     * ViewGroup just appends it, and a container that is not a ViewGroup never gets it, so showing
     * it does nothing visible.
     */
    public KeyboardUtil(Activity activity, View container, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
        keyboardLayout = createKeyboard();
        keyboardLayout.setVisibility(View.GONE);
        if (container instanceof FrameLayout) {
            ((ViewGroup) container).addView(keyboardLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ((ViewGroup) container).addView(keyboardLayout, params);
        } else if (container instanceof ViewGroup) {
            ((ViewGroup) container).addView(keyboardLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private LinearLayout createKeyboard() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#d1d5db"));
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(activity);
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (final String key : row) {
                Button button = new Button(activity);
                button.setText(key);
                button.setGravity(Gravity.CENTER);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(key);
                    }
                });
                // Width 0 with weight 1 gives the four keys of a row equal widths.
                line.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            layout.addView(line);
        }
        return layout;
    }

    private void onKey(String key) {
        // Keys pressed before any field is bound, or after binding null, are ignored.
        if (ed == null) {
            return;
        }
        Editable text = ed.getText();
        // getSelectionStart is -1 when there is no selection; clamping makes such input go to the
        // start.
        int start = Math.max(0, ed.getSelectionStart());
        if (KEY_DELETE.equals(key)) {
            // Delete on an empty field is handed to the listener; on a non-empty field with the
            // cursor at 0 it does nothing.
            if (text.length() == 0) {
                if (keyBoardDeleteListener != null) {
                    keyBoardDeleteListener.KeyBoardDelete(keyboardType, ed);
                }
            } else if (start > 0) {
                // Removes only the character before the cursor; a selected range is not removed as
                // a whole.
                text.delete(start - 1, start);
            }
        } else if (KEY_AUDIO.equals(key)) {
            if (keyBoardAduioListener != null) {
                keyBoardAduioListener.KeyBoardAduio(keyboardType, ed);
            }
        } else if (KEY_DONE.equals(key)) {
            if (inputOverListener != null) {
                inputOverListener.inputHasOver(ed.getId(), ed);
            }
        } else {
            // Inserts at the selection start; a selected range is not replaced.
            text.insert(start, key);
        }
    }

    public void setInputOverListener(InputFinishListener listener) {
        this.inputOverListener = listener;
    }

    public void setKeyBoardAduioListener(KeyBoardAduioListener listener) {
        this.keyBoardAduioListener = listener;
    }

    public void setKeyBoardDeleteListener(KeyBoardDeleteListener listener) {
        this.keyBoardDeleteListener = listener;
    }

    /**
     * 当前输入的框；还没有时为 null
     */
    public EditText getEd() {
        return ed;
    }

    public void showKeyBoardLayout(EditText editText) {
        // Keeps the keyboard type of the previous call and does not scroll.
        showKeyBoardLayout(editText, keyboardType, -1);
    }

    /**
     * 在 editText 上打开键盘
     *
     * @param keyBoardType 键盘种类，回调时原样交回
     * @param scrollTo     大于等于 0 时把 ScrollView 滚到该位置
     */
    public void showKeyBoardLayout(EditText editText, int keyBoardType, int scrollTo) {
        // Set before bind so later callbacks report the new type.
        this.keyboardType = keyBoardType;
        bind(editText);
        keyboardLayout.setVisibility(View.VISIBLE);
        // isShow mirrors the layout visibility; hideKeyboardLayout clears both together.
        isShow = true;
        // A negative scrollTo leaves the scroll position as it is.
        if (scrollView != null && scrollTo >= 0) {
            scrollView.smoothScrollTo(0, scrollTo);
        }
    }

    /**
     * 键盘已打开时换到另一个输入框，光标放到末尾
     */
    public void setKeyBoardCursorNew(EditText editText) {
        // Unlike showKeyBoardLayout, this keeps the keyboard type and visibility unchanged.
        bind(editText);
    }

    public void hideKeyboardLayout() {
        keyboardLayout.setVisibility(View.GONE);
        isShow = false;
    }

    /**
     * 本键盘和系统软键盘都收起
     */
    public void hideAllKeyBoard() {
        hideKeyboardLayout();
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void bind(EditText editText) {
        // Assigned before the null check, so binding null detaches the keyboard from any field.
        ed = editText;
        if (editText == null) {
            return;
        }
        // keeps the cursor but never opens the system keyboard for this field
        editText.setShowSoftInputOnFocus(false);
        // A field left at TYPE_NULL is switched to plain text; keeping the system keyboard away is
        // done by setShowSoftInputOnFocus above.
        if (editText.getInputType() == InputType.TYPE_NULL) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        editText.requestFocus();
        // Cursor at the end, so digits typed after switching fields append.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Closes a system keyboard that an earlier field may have opened.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
