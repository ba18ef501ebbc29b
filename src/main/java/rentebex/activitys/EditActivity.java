/*
 * Screen for text input, configured by static fields on KengSDK: a hint, an optional length limit
 * and two listeners. Both buttons close the screen. OK sends the raw, untrimmed text first, and
 * close calls the close listener.
 */
package rentebex.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

/**
 * 公共输入框，提示文字与字数来自KengSDK.showInput
 */
public class EditActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keng_edit);
        final EditText editInput = findViewById(R.id.edit_input);
        editInput.setHint(KengSDK.mHintText);
        // Zero or a negative mWordNumber means no limit.
        if (KengSDK.mWordNumber > 0) {
            editInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(KengSDK.mWordNumber)});
        }
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked for null, and the screen closes whether or not one is
                // set.
                if (KengSDK.mEditTextListener != null) {
                    KengSDK.mEditTextListener.onEditText(editInput.getText().toString());
                }
                finish();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KengSDK.mCommonCloseListener != null) {
                    KengSDK.mCommonCloseListener.onClose();
                }
                finish();
            }
        });
    }
}
