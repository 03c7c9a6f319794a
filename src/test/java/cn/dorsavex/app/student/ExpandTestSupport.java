package cn.dorsavex.app.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;


/** The Expand tab's and web pages' tests: a signed-in student, and the screens that the app opens. */
public abstract class ExpandTestSupport extends AppTestSupport {

    @Before
    public void signInStudent() throws Exception {
        signIn("13800000001");
    }

    @After
    public void forgetSignIn() {
        signOut("ERROR_TIPS");
    }

    /** The view of the pager's fragment of the given type at the position (all pages are kept alive). */
    static View page(FragmentActivity activity, Class<? extends Fragment> type, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) pages.add(f.getView());
        }
        pages.sort((a, b) -> Integer.compare(a.getLeft(), b.getLeft()));
        return pages.get(position);
    }

    /** Starts the screen that an intent of the app names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
