package com.miremex.quan.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.miremex.quan.util.DebugUtil;

class CommentLengthWatcher implements TextWatcher {
    final DetailActivity detailActivity;
    private CharSequence text;// 监听前的文本 
    private int selectionStart;
    private int selectionEnd;

    CommentLengthWatcher(DetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Keeps the text from before the edit. The length check after the edit reads this copy.
        this.text = s;

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = detailActivity.reviewContent.getSelectionStart();
        selectionEnd = detailActivity.reviewContent.getSelectionEnd();
        DebugUtil.i("gongbiao1", selectionStart + "");
        if (text.length() > 500) {
            Toast.makeText(detailActivity, "字数限制500", Toast.LENGTH_SHORT).show();
            // Removes in one delete the characters past the limit that end at the cursor (the one
            // typed, or the end of a paste), and puts the cursor back where they began, as setText
            // moves it. For example, 3 pasted past 500 ending at 253 remove 250 to 253.
            int tempSelection = selectionStart - (text.length() - 500);
            s.delete(tempSelection, selectionEnd);
            detailActivity.reviewContent.setText(s);
            detailActivity.reviewContent.setSelection(tempSelection);
        }
    }
}
