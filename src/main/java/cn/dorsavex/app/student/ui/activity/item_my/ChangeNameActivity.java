/*
 * Lets the user edit a name. The field opens with the text from the "name" extra. Confirming
 * returns the trimmed text to the caller as a "name" extra with RESULT_OK, and blank input is
 * refused with a toast.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.whdxbase.view.toast.BCToast;

public class ChangeNameActivity extends BaseActivity {

    @BindView(R.id.edit_change_name)
    EditText editChangeName;
    @BindView(R.id.btn_changeName_confirm)
    Button btnChangeNameConfirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);
        // A missing extra gives null, and setText then shows an empty field.
        String name = getIntent().getStringExtra("name");
        editChangeName.setText(name);
        editChangeName.requestFocus();
    }

    @OnClick(R.id.btn_changeName_confirm)
    public void onClick() {
        // Trimming means input of only spaces counts as empty.
        String newName = editChangeName.getText().toString().trim();
        if (newName.equals("")) {
            BCToast.showTopShortToast(getApplicationContext(), getString(R.string.hint_name_null));
        } else {
            // This intent only carries the result back through setResult; it is not started, so
            // its target class is not launched.
            Intent intent = new Intent(this, PersonalInfoActivity.class);
            intent.putExtra("name", newName);
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
