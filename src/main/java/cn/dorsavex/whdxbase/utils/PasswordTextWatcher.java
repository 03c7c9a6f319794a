package cn.dorsavex.whdxbase.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps whitespace out of an account/password field: any space typed or pasted is removed at once
 * and the cursor kept at the edit point. Subclasses override the callbacks and call super.
 */
public class PasswordTextWatcher implements TextWatcher {
    private final EditText editText;

    public PasswordTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || editText == null) {
            return;
        }
        String text = s.toString();
        if (text.matches(".*\\s.*")) {
            String cleaned = text.replaceAll("\\s", "");
            int removedBeforeCursor = 0;
            int end = Math.min(start + count, text.length());
            for (int i = 0; i < end; i++) {
                if (Character.isWhitespace(text.charAt(i))) {
                    removedBeforeCursor++;
                }
            }
            editText.setText(cleaned);
            editText.setSelection(Math.max(0, Math.min(cleaned.length(), end - removedBeforeCursor)));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
