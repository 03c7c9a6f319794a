/*
 * Lists the choice questions of a custom paper-and-pen report in a vertical RecyclerView. The rows
 * come straight from the static PaperPenCustomReportActivity.lookStDetailCustomBenas, so that list
 * must be populated before onCreateView runs. The adapter is built once, when the view is created.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.activity.item_worktest.PaperPenCustomReportActivity;
import cn.dorsavex.app.student.ui.adapter.CorrectCustomPaperPenChoiceAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;

/**
 * 自定义纸笔批阅报告中选择题列表fragment
 */
public class CorrectCustomPaperPenChoiceFragment extends BaseFragment
{
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_correct_custom_paper_pen_choice, container, false);
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    /**
     * Must run after ButterKnife.bind, because recycler stays null until the view is bound.
     */
    public void initViews(){
        recycler.setLayoutManager(new LinearLayoutManager(mContext));

        CorrectCustomPaperPenChoiceAdapter adapter = new CorrectCustomPaperPenChoiceAdapter(PaperPenCustomReportActivity.lookStDetailCustomBenas,mContext);
        recycler.setAdapter(adapter);
    }
}
