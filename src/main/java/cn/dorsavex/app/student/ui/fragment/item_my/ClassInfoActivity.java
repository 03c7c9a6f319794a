/*
 * Shows the class info layout as a plain activity, with no data loading or view binding of its
 * own.
 */
package cn.dorsavex.app.student.ui.fragment.item_my;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.dorsavex.app.student.R;

public class ClassInfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_info);
    }
}
