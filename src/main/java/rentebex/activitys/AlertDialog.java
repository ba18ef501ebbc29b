/*
 * Builds the SDK's one dialog from the keng_alert_dialog layout and shows only the parts a caller
 * turns on. One of builder(), builder(String), authentication() or agreement() must run first,
 * because it inflates the layout and fills every view field that the setters and getters use.
 * After that, callers usually call setGone() to hide the optional parts, then call the set methods
 * they need. Each set method shows its own view again and returns this, so calls can be chained
 * before show().
 */
package rentebex.activitys;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import rentebex.baseframe.kengsdk.R;

/**
 * The SDK's dialog, on one layout: builder() for message, edit and list dialogs, authentication() for the
 * login and real-name fields, agreement() for a scrolling message.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private View scrollMsg;
    private TextView txtScrollMsg;
    private EditText editMsg;
    private EditText editFirst;
    private EditText editSecond;
    private ListView listMsg;
    private Button btnPos;
    private Button btnNeg;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Inflates a new layout and a new Dialog on every call, so calling it again replaces the views
     * held before. The dialog has no title bar, and setCancelable(false) stops the back key and
     * outside taps from closing it, so it closes only when dismiss() is called.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.keng_alert_dialog, null);
        txtTitle = view.findViewById(R.id.txt_title);
        txtMsg = view.findViewById(R.id.txt_msg);
        scrollMsg = view.findViewById(R.id.scroll_msg);
        txtScrollMsg = view.findViewById(R.id.txt_scroll_msg);
        editMsg = view.findViewById(R.id.edit_msg);
        editFirst = view.findViewById(R.id.edit_first);
        editSecond = view.findViewById(R.id.edit_second);
        listMsg = view.findViewById(R.id.list_msg);
        btnPos = view.findViewById(R.id.btn_pos);
        btnNeg = view.findViewById(R.id.btn_neg);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        return this;
    }

    // 输入框限制字数
    public AlertDialog builder(String maxLength) {
        builder();
        editMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
        return this;
    }

    // 登录：账号、密码；实名认证：姓名、身份证号
    public AlertDialog authentication(boolean isLogin) {
        builder();
        editFirst.setHint(isLogin ? "请输入账号" : "请输入真实姓名");
        editSecond.setHint(isLogin ? "请输入密码" : "请输入身份证号码");
        if (isLogin) {
            editSecond.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editFirst.setVisibility(View.VISIBLE);
        editSecond.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog agreement() {
        return builder();
    }

    // 隐藏标题、内容与按钮，由各set方法再显示
    public AlertDialog setGone() {
        for (View view : new View[]{txtTitle, txtMsg, scrollMsg, editMsg, listMsg, btnPos, btnNeg}) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setEdit(String hint) {
        editMsg.setHint(hint);
        editMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setScrollviewMsg(String msg) {
        txtScrollMsg.setText(msg);
        scrollMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setListView(ArrayList<String> data) {
        // Each call sets a new adapter over the given list. simple_list_item_1 shows each string
        // on one row.
        listMsg.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, data));
        listMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, OnClickListener listener) {
        return setButton(btnPos, text, listener);
    }

    public AlertDialog setNegativeButton(String text, OnClickListener listener) {
        return setButton(btnNeg, text, listener);
    }

    /**
     * Shared by both buttons: it sets the label and listener, then makes the button visible again
     * after setGone().
     */
    private AlertDialog setButton(Button button, String text, OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Every getter trims the text, so input made only of spaces comes back as an empty string.
     */
    public String getLoginId() {
        return editFirst.getText().toString().trim();
    }

    public String getLoginPwd() {
        return editSecond.getText().toString().trim();
    }

    public String getAuthNameMsg() {
        return editFirst.getText().toString().trim();
    }

    public String getAuthIdMsg() {
        return editSecond.getText().toString().trim();
    }

    public String getEditMsg() {
        return editMsg.getText().toString().trim();
    }
}
