/*
 * Builds the HTML shown for homework questions: single questions, question groups with shared
 * material, and a head of meta tags, CSS and MathJax setup placed around finished content.
 * getQuestionGroupHtmlByBean resets the two static flags and then calls getQuestionHtmlByBean for
 * each question, which renders the numbered title, the A to D options and, once finished, the
 * answer text. getQuestionHtmlByBeanDeng first pulls the title and number out of a question's item
 * list. Unfinished options carry onclick calls into a page-side bc object, reporting a letter or a
 * new answer string together with the question index, and the flags are static state that callers
 * read after a group is built.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.text.TextUtils;

import cn.dorsavex.app.student.bean.CustomQuestionBean;
import cn.dorsavex.app.student.bean.CustomQuestionGroupBean;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class HtmlFormat2 {
    /**
     * Values of getSelectableType that decide how option clicks are encoded; only the multi-choice
     * value changes the click payload.
     */
    static final String TYPE_SINGLE_CHOICE = "1";
    static final String TYPE_MULTI_CHOICE = "2";
    static final String TYPE_JUDGE = "3";

    /**
     * Each option template takes four arguments in order: the anchor name, the value passed to
     * clickOption, the question index and the option content. The selected variant differs only in
     * its colour.
     */
    static final String CSS_STYLE_OPTION = "<font color=\"#333333\" ><p><a name=\"%s\" onclick=\"javascript:bc.clickOption('%s','%s');\">%s</a></p>";
    static final String CSS_STYLE_OPTION_SELECT = "<font color=\"#799DFB\" ><p><a name=\"%s\"  onclick=\"javascript:bc.clickOption('%s','%s');\">%s</a></p>";
    /**
     * Template for a clickable cloze blank, filled with the anchor name, the value passed to
     * clickClozeOption and the shown text.
     */
    static final String CSS_STYLE_CLOZE = "<font color=\"#799DFB\" ><a name=\"%s\" onclick=\"javascript:bc.clickClozeOption('%s');\">%s</a></font>";
    static final String CSS_STYLE_TITLE = "<font color=\"#151515\" >";
    static final String CSS_STYLE_NONAL = "<font color=\"#333333\" >";
    static final String CSS_STYLE_SELECT = "<font color=\"#799DFB\" >";
    /**
     * Wraps the answer text shown after finishing in a white div with dark text.
     */
    static final String CSS_STYLE_ANSWER_RIGHT = "<div style=\"background:#ffffff; color:#333333\">%s</div>";
    static final String CSS_STYLE_ANSWER_WRONG = "<div style=\"background:#ffffff; color:#333333\">%s</div>";

    /**
     * Types of the items in a question's list; type 07 items are left out of the answer text
     * together with the stem.
     */
    static final String QUESTION_TYPE_TITLE = "01";//题干
    static final String QUESTION_TYPE_ANSWER = "03";
    static final String QUESTION_TYPE_ANSWER_INFO = "05";
    static final String QUESTION_TYPE_ANSWER_DIFFICULT = "07";

    /**
     * Set while questions are rendered and cleared at the start of getQuestionGroupHtmlByBean, so
     * they are meaningful only after that call; rendering one question directly does not clear
     * them.
     */
    public static boolean hasMultiSelectQuestion = false;
    public static boolean hasSubjectQuestion = false;//是存在主观题

    public static String getNewContent(String newContent) {
        // Jsoup wraps the input in a full document, so there is a head to append to even when the
        // input has none.
        Document doc = Jsoup.parse(newContent);
        Element head = doc.head();
        head.append(META + "<style type=\"text/css\">" + commonStyple + doHWpaperStyle + "</style>" + Latex);
        // NEW_LINE, a span with a max width and word wrapping, is put ahead of the whole
        // serialized document.
        return NEW_LINE + doc.toString();
    }

    public static String META = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />   \n" +
            "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\" />   \n" +
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0\" />   \n" +
            "<meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />   \n" +
            "<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />   \n" +
            "<meta name=\"format-detection\" content=\"telephone=no\" />   ";

    public static String NEW_LINE = "<span style=\"max-width: 100%; word-wrap: break-word !important; box-sizing: border-box !important; \">";

    public static String commonStyple = "div,dl,dt,dd,ul,ol,li,h1,h2,h3,h4,h5,h6,form,fieldset,input,button,textarea,p,th,td{padding:0;margin:0;font-family:Microsoft YaHei,sans-serif,Arial}\n" +
            "table{border-collapse:collapse;border-spacing:0}\n" +
            "fieldset,img{border:0}\n" +
            "li{list-style:none;}\n" +
            "caption,th{text-align:left}\n" +
            "h1,h2,h3,h4,h5,h6{font-weight:normal;}\n" +
            "input,button,textarea,select,optgroup,option{font-family:inherit;font-size:inherit;font-style:inherit;font-weight:inherit}\n" +
            "input,button,textarea,select{*font-size:100%}\n" +
            ".clear:after{  display:block;  content:\"clear\";  height:0;  clear:both;  overflow:hidden;  visibility:hidden;}\n" +
            ".clear{zoom:1;}\n" +
            "i,em{font-style: normal;}\n" +
            ".fl{float: left!important;}\n" +
            ".fr{float: right!important;}\n" +
            ".dino{display: none  ;}\n" +
            "img{vertical-align: middle;max-width: 100%}\n" +
            ".wrapper {float: left;height: 1.5rem;box-sizing: border-box; width: 100%;background: #F9FDFE; margin: 0 auto;position: fixed;bottom: 0;left: 0;z-index: 2;}\n";
    public static String doHWpaperStyle = ".title{text-align:center;hyphenate:auto;font-family:Times New Roman;font-size:10pt;} .underpoint {background: rgba(0, 0, 0, 0) url(\"http://assets.example/point.png?authorization=bce-auth-v1%2FYOUR_ACCESS_KEY_ID%2F2017-04-10T01%3A01%3A15Z%2F-1%2Fhost%2FYOUR_SIGNATURE\") no-repeat scroll center bottom;padding-bottom: 1px;}.p1{text-align:justify;hyphenate:auto;font-family:Times New Roman;font-size:12px;} .p3{text-align:center;font-family:Times New Roman;font-size:10pt;} .sup{vertical-align:super;font-size:xx-small;} .sub{vertical-align:sub;font-size:xx-small;} .td1{width:0.82222223in;padding-start:0.075in;padding-end:0.075in;border-bottom:thin solid black;border-left:thin solid black;border-right:thin solid black;border-top:thin solid black;} .td2{width:5.327778in;padding-start:0.075in;padding-end:0.075in;border-bottom:thin solid black;border-left:thin solid black;border-right:thin solid black;border-top:thin solid black;} .underline{text-decoration:underline;} .table1{margin-left:1%; margin-right:1%;width:98%;border-bottom:thin solid black;border-left:thin solid black;border-right:thin solid black;border-top:thin solid black} .s1{font-weight:bold;} .t1{table-layout:fixed;border-collapse:collapse;border-spacing:0;}  .table1 td{font-size:10px;text-align:center;width:0.82222223in;border-bottom:thin solid black;border-left:thin solid black;border-right:thin solid black;border-top:thin solid black;}";
    /**
     * Loads MathJax and configures dollar signs and backslash-parenthesis pairs as inline TeX
     * delimiters, with automatic line breaking, plus a few font classes.
     */
    public static String Latex = "<script type=\"text/javascript\" src=\"http://static.example/MathJax-master/MathJax.js?config=TeX-MML-AM_CHTML\"></script>\n" +
            "    <script type=\"text/x-mathjax-config\">\n" +
            "        MathJax.Hub.Config({\n" +
            "            tex2jax: {\n" +
            "                inlineMath: [['$','$'], ['\\\\(','\\\\)']],\n" +
            "                processEscapes: true\n" +
            "            },\n" +
            "            TeX: {\n" +
            "                equationNumbers: {\n" +
            "                    autoNumber: [\"AMS\"],\n" +
            "                    useLabelIds: true\n" +
            "                }\n" +
            "            },\n" +
            "            \"HTML-CSS\": {\n" +
            "                linebreaks: {\n" +
            "                    automatic: true\n" +
            "                },\n" +
            "                scale: 100\n" +
            "            },\n" +
            "            SVG: {\n" +
            "                linebreaks: {\n" +
            "                    automatic: true\n" +
            "                }\n" +
            "            }\n" +
            "        });\n" +
            "    </script>\n" +
            "    <style>\n" +
            "        .test{font-family: \"微软雅黑\", Arial, sans-serif;}\n" +
            "        .f14{font-size: 14px;}\n" +
            "        .f16{font-size: 16px;}\n" +
            "        .f18{font-size: 18px;}\n" +
            "        .MathJax{font-family: Chandara, Arial;}\n" +
            "    </style>";

    /**
     * 判断用户答案是否正确
     */
    public static boolean isUserAnswerRight(CustomQuestionBean bean) {
        // A missing key answer is treated as empty, so it matches only a user answer that is also
        // empty.
        String answer = "";
        if (bean.getAnswer() != null) {
            answer = bean.getAnswer();
        }
        String userAnswer = bean.getUserAnswer();
        // Comparison is exact string equality, so order matters: key AB and answer BA do not
        // match. When the direct answer differs, the answer held in the paper user answer is
        // checked as a second chance.
        if (answer.equals(userAnswer)) {
            return true;
        } else if (bean.getPaperUserAnswer() != null) {
            userAnswer = bean.getPaperUserAnswer().getUserAnswer();
            if (answer.equals(userAnswer)) {
                return true;
            }
        }

        return false;

    }

    /**
     * 获取题等的html
     */
    public static String getQuestionHtmlByBeanDeng(CustomQuestionBean bean, int order, boolean isFinish) {
        List<CustomQuestionBean.ListBean> list = bean.getList();
        // Without an item list nothing is rendered and the bean is left unchanged.
        if (list == null) {
            return "";
        }
        for (CustomQuestionBean.ListBean info : list) {
            // When several items are stems, the last one sets the title. The number is order plus
            // one, added as ints before the string concatenation, so order 0 gives lnOrder 1.
            if (QUESTION_TYPE_TITLE.equals(info.getQuestionType())) {
                bean.setQuestionTitle(info.getContent());
                bean.setLnOrder(order + 1 + "");
            }
        }
        // Only an isSplite of exactly 1 turns on split numbering; from here the theme flag is
        // always passed as false.
        boolean split = "1".equals(bean.getIsSplite()) ? true : false;

        return getQuestionHtmlByBean(bean, order, isFinish, split, false);
    }

    /**
     * 获取题的html
     */
    public static String getQuestionHtmlByBean(CustomQuestionBean bean, int order, boolean isFinish, boolean split, boolean isDXDtheme) {
        StringBuffer sb = new StringBuffer("");
        String title = CSS_STYLE_TITLE + bean.getQuestionTitle();
        String titleStr = "";
        boolean hasGroup = bean.getGroupCode() == null ? false : true;

        // With the title 【题干】Read and lnOrder 3: grouped and split gives 3.Read, grouped but not
        // split gives 3Read, ungrouped gives 3.Read, and ungrouped in the DXD theme drops the
        // number and leaves Read.
        if (hasGroup) {
            if (split) {
                titleStr = title.replace("【", "").replace("】", ".").replace("题干", bean.getLnOrder() + "");
                if (StringUtils.isEmpty(titleStr)) {
                    titleStr = "" + bean.getLnOrder() + ".";
                }
            } else {
                titleStr = title.replace("【", "").replace("】", "").replace("题干", bean.getLnOrder() + "");
                if (StringUtils.isEmpty(titleStr)) {
                    titleStr = "" + bean.getLnOrder() + "";
                }
            }

        } else {
            if (isDXDtheme) {
                titleStr = title.replace("【", "").replace("】", "").replace("题干", "");
            } else {
                titleStr = title.replace("【", "").replace("】", ".").replace("题干", bean.getLnOrder() + "");
                if (StringUtils.isEmpty(titleStr)) {
                    titleStr = "" + bean.getLnOrder() + "";
                }
            }

        }

        sb.append(titleStr + "<br/>");
        //是否是选择题
        boolean isChoiceQuestion = "1".equals(bean.getSelectable());
        if (isChoiceQuestion) {
            String answer = bean.getAnswer();
            String userAnswer = bean.getUserAnswer();
            // getUserAnswer must not return null here. An empty answer falls back to the paper
            // user answer when one is present.
            if (userAnswer.isEmpty() && bean.getPaperUserAnswer() != null) {
                userAnswer = bean.getPaperUserAnswer().getUserAnswer();
            }

            String questionContentA = bean.getOptionA();
            String questionContentB = bean.getOptionB();
            String questionContentC = bean.getOptionC();
            String questionContentD = bean.getOptionD();

            //选项列表
            String optionA, optionB, optionC, optionD;
            // Finished questions get coloured text only, with no click handlers; a letter counts
            // as chosen when it appears anywhere in the user answer.
            if (isFinish) {
                optionA = (userAnswer.contains("A") ? CSS_STYLE_SELECT : CSS_STYLE_NONAL) + questionContentA;
                optionB = (userAnswer.contains("B") ? CSS_STYLE_SELECT : CSS_STYLE_NONAL) + questionContentB;
                optionC = (userAnswer.contains("C") ? CSS_STYLE_SELECT : CSS_STYLE_NONAL) + questionContentC;
                optionD = (userAnswer.contains("D") ? CSS_STYLE_SELECT : CSS_STYLE_NONAL) + questionContentD;
            } else {
                // For single-choice, judge and any other type, the click value stays the plain
                // letter.
                String textA = "A", textB = "B", textC = "C", textD = "D";
                String selectableType = bean.getSelectableType();
                if (TYPE_SINGLE_CHOICE.equals(selectableType)) {


                } else if (TYPE_JUDGE.equals(selectableType)) {

                } else if (TYPE_MULTI_CHOICE.equals(selectableType)) {//多选：点击选项切换该选项是否在答案中
                    hasMultiSelectQuestion = true;
                    // With user answer AC, the click values become C for A, ACB for B, A for C and
                    // ACD for D, so each click sends the whole new answer; replace drops every
                    // copy of the letter.
                    textA = userAnswer.contains("A") ? userAnswer.replace("A", "") : userAnswer + "A";
                    textB = userAnswer.contains("B") ? userAnswer.replace("B", "") : userAnswer + "B";
                    textC = userAnswer.contains("C") ? userAnswer.replace("C", "") : userAnswer + "C";
                    textD = userAnswer.contains("D") ? userAnswer.replace("D", "") : userAnswer + "D";
                }

                //用户答案为空或者不含A
                optionA = String.format(!userAnswer.contains("A") ? CSS_STYLE_OPTION : CSS_STYLE_OPTION_SELECT, "A" + order, textA, order + "", questionContentA);
                optionB = String.format(!userAnswer.contains("B") ? CSS_STYLE_OPTION : CSS_STYLE_OPTION_SELECT, "B" + order, textB, order + "", questionContentB);
                optionC = String.format(!userAnswer.contains("C") ? CSS_STYLE_OPTION : CSS_STYLE_OPTION_SELECT, "C" + order, textC, order + "", questionContentC);
                optionD = String.format(!userAnswer.contains("D") ? CSS_STYLE_OPTION : CSS_STYLE_OPTION_SELECT, "D" + order, textD, order + "", questionContentD);

            }

            // The four options are written in fixed order A to D, each followed by a line break.
            sb.append(optionA + "<br/>" + optionB + "<br/>" + optionC + "<br/>" + optionD + "<br/>");
        } else {
            // Any non-choice question marks the current group as containing a subjective question.
            hasSubjectQuestion = true;
        }

        //用户答案

        if (isFinish) {
            List<CustomQuestionBean.ListBean> list = bean.getList();
            if (list != null) {

                String labelShow = "";
                for (CustomQuestionBean.ListBean info : list) {
                    // The answer text joins the content of every item other than the stem and type
                    // 07, in list order and with no separator.
                    if (!QUESTION_TYPE_TITLE.equals(info.getQuestionType()) && !QUESTION_TYPE_ANSWER_DIFFICULT.equals(info.getQuestionType())) {
                        labelShow = labelShow + info.getContent();
                    }
                }
                String answerStyle = CSS_STYLE_ANSWER_RIGHT;
                boolean isRight = HtmlFormat.isUserAnswerRight(bean);

                sb.append(String.format(answerStyle, labelShow));
            }

        }
        return sb.toString();
    }

    public static String getQuestionGroupHtmlByBean(CustomQuestionGroupBean bean, int indexOfView, boolean isFinish, boolean isDXDtheme) {
        // Both flags are cleared first so that they describe only the questions rendered by this
        // call.
        hasMultiSelectQuestion = false;
        hasSubjectQuestion = false;

        StringBuffer sb = new StringBuffer("");
        boolean hasGroup = bean.getGroupCode() == null ? false : true;
        boolean split = "1".equals(bean.getIsSplite()) ? true : false;
        // The first question decides selectable; a null or empty question list counts as not
        // selectable.
        boolean selectable = bean.getQuestions() != null && !bean.getQuestions().isEmpty() && "1".equals(bean.getQuestions().get(0).getSelectable());
        // Without a group code only the first question is rendered, as index 0, and any others are
        // not shown.
        if (!hasGroup) {
            List<CustomQuestionBean> questions = bean.getQuestions();
            if (questions != null && !questions.isEmpty()) {
                sb.append(getQuestionHtmlByBean(questions.get(0), 0, isFinish, split, isDXDtheme));
            }
        } else {
            String groupTitle = bean.getContent();
            String title;
            String lnOrder = bean.getLnOrder();

            String questionTypeId = bean.getQuestionTypeId();
            //改造后的完型
            if ("12".equals(questionTypeId)) {
                LogUtils.e("doHWPaperFragment", "orgin title:" + groupTitle);
                // Type 12 strips the material marker and hands the rest to HtmlFormat to build the
                // cloze markup.
                title = HtmlFormat.makeClozeHtmlText(groupTitle.replace("【材料】", ""));
            } else if (split) {
                title = groupTitle.replace("【", "").replace("】", "").replace("材料", "");
            } else if(isDXDtheme&&selectable){
                title = groupTitle;
            }else {
                title = groupTitle.replace("【", "").replace("】", "").replace("材料", "");
            }
            sb.append(title + "<br/>");
            if (!TextUtils.isEmpty(lnOrder)) {
                sb.append("");
            }
            List<CustomQuestionBean> questions = bean.getQuestions();

            if (questions != null) {
                // Each question gets its list index as order, so within a group the option anchors
                // and click callbacks count from 0.
                for (int i = 0; i < questions.size(); i++) {
                    CustomQuestionBean questionBean = questions.get(i);

                    sb.append(getQuestionHtmlByBean(questionBean, i, isFinish, split, isDXDtheme));
                }
            }

        }

        // Group answer labels are added only for finished groups; a missing or empty label list
        // returns the questions alone.
        if (isFinish && hasGroup) {
            List<CustomQuestionGroupBean.ListBean> list = bean.getLabels();
            if (list == null || list.isEmpty()) {
                return sb.toString();
            }

            String labelShow = "";
            for (CustomQuestionGroupBean.ListBean info : list) {
                if (!QUESTION_TYPE_TITLE.equals(info.getQuestionType()) && !QUESTION_TYPE_ANSWER_DIFFICULT.equals(info.getQuestionType())) {
                    // String.valueOf turns null content into the text null, and each opening
                    // bracket starts a new paragraph so bracketed sections appear on separate
                    // lines.
                    labelShow = labelShow + String.valueOf(info.getContent()).replace("【", "<p>【");
                }
            }

            String answerStyle = CSS_STYLE_ANSWER_RIGHT;

            sb.append(String.format(answerStyle, labelShow));
        }
        return sb.toString();
    }
}
