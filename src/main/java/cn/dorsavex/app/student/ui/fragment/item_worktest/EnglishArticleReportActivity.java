package cn.dorsavex.app.student.ui.fragment.item_worktest;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Report screen for an English text (article) read-aloud assignment. The oral result has the same
 * shape as a conversation's (paper snapshot, score and one scored recording per sentence), so the
 * conversation report screen is reused: it loads getAssignSaveOralResult for param1 and shows the
 * sentences as rows. Views are bound through EnglishConversationReportActivity_ViewBinding.
 */
public class EnglishArticleReportActivity extends EnglishConversationReportActivity {

    public static void startActivity(@NonNull Context context, @NonNull String param1, @NonNull String param2) {
        Intent intent = new Intent(context, EnglishArticleReportActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        context.startActivity(intent);
    }
}
