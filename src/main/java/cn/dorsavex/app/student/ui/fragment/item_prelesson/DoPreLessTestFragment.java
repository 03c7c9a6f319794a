/*
 * Lazily builds a page for one question group passed as a serialized bean, rendering it in a
 * WebView through GroupBeanHtmlHelper. A tap on an option comes through the JavaScript bridge bc
 * and is delayed 800 ms by mJSHandler. The question id and option are then split apart and handed,
 * with this page's position, to SubmitCallBack. The callback also decides whether this page is the
 * last one and handles paper submission. setCallBack must be called before the view is created,
 * because initView reads the callback once to decide whether the submit button is visible.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.WeakRefHandler;
import cn.dorsavex.app.student.bean.paper.GroupBeanHtmlHelper;
import cn.dorsavex.app.student.bean.paper.QuestionGroupBean;
import cn.dorsavex.app.student.ui.base.BaseLazyFragment;
import cn.dorsavex.app.student.ui.view.XWebView;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;

public class DoPreLessTestFragment extends BaseLazyFragment implements WeakRefHandler.Callback {
    @BindView(R.id.pl_test_title)
    XWebView plTestTitle;
    @BindView(R.id.pl_test_submit)
    Button plTestSubmit;
    public static final String KEY_POSITION = "position";            //题组在列表中的位置
    public static final String KEY_BEAN = "bean";
    public static final int MSG_DELAY_SWITCH = 2;    //延时切换

    String baseUrl = "file:///android_asset/";
    static final String mimeType = "text/html";
    static final String encoding = "utf-8";
    private WeakRefHandler mJSHandler;
    private QuestionGroupBean bean;
    private int position;

    /**
     * Implemented by whoever holds the pages. isLastOne controls the submit button, submitOpiton
     * receives each choice and submitPaper is run by the button.
     */
    public interface SubmitCallBack{
         void submitOpiton(String questionId,String optionValue,int position);

         void submitPaper();

        boolean isLastOne(int position);
    }
    SubmitCallBack submitCallBack;

    public void setCallBack(SubmitCallBack callBack) {
        this.submitCallBack = callBack;
    }

    public DoPreLessTestFragment() {
        // The handler is created in the constructor, so bridge messages can be posted as soon as
        // the view exists.
        mJSHandler = new WeakRefHandler(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_do_pl_test);
        ButterKnife.bind(this, getContentView());
        initView();
    }

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments.containsKey(KEY_BEAN)) {
            bean = ( QuestionGroupBean ) arguments.getSerializable(KEY_BEAN);
            position = arguments.getInt(KEY_POSITION, 0);
        } else {
            // Without the bean key, bean stays null and position stays 0.
            hProgress.showErrorWithStatus("数据传递异常");
        }    
        plTestTitle.addJavascriptInterface(new JsInterface(), "bc");
        String html = new GroupBeanHtmlHelper(bean, true).getHtml();
        plTestTitle.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, null);

        // With no callback set at this point, the submit button stays hidden.
        boolean isEnd = submitCallBack!=null&&submitCallBack.isLastOne(position);

        plTestSubmit.setVisibility(isEnd? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.pl_test_submit})
    public void onClick(View view) {
        // TimeUtil.isDoubleClick filters out a repeated tap before the callback runs.
        if (TimeUtil.isDoubleClick())
            return;
        if (view.getId() == R.id.pl_test_submit&&submitCallBack!=null) {
            submitCallBack.submitPaper();
        }
    }

    public class JsInterface {
        public JsInterface() {
        }

        @JavascriptInterface
        public void selectOption(String questionId, String optionValue) {
            LogUtils.e("DoPre", questionId + ":" + optionValue);

            Message msg = new Message();
            msg.what = MSG_DELAY_SWITCH;
            // The id and letter are packed into one string, e.g. question "123" and option "B"
            // become "123&B", which handleMessage splits apart again.
            msg.obj = questionId +"&"+ optionValue;
            // The 800 ms delay also moves the work off the bridge thread onto the handler's
            // thread.
            mJSHandler.sendMessageDelayed(msg, 800);

        }

    }


    @Override
    public void handleMessage(Message msg) {
        if(msg.what == MSG_DELAY_SWITCH){
            String questionId = (String) msg.obj;
            String id = questionId.split("&")[0];
            String option_A_B_C_D = questionId.split("&")[1];
           // If no callback is set, the selection is dropped.
           if(submitCallBack!=null){
               submitCallBack.submitOpiton(id,option_A_B_C_D,position);
           }

        }
    }
}
