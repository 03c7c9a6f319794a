/*
 * Builds question-paper HTML by filling two Jsoup templates loaded from the assets folder: a page
 * template holding div.groups and div.group, and a per-question template holding
 * div.question-content, div.choise and div.answer. The static getQuestionGroupBeans and
 * getQuestionGroupBeansByCompen first reshape paper or compensation data into a flat list of
 * QuestionGroupBean, and the paper version splits groups into one-question groups unless they are
 * special types in do-paper mode. An instance then takes that list, and getHtml walks from group
 * to question to options and answer labels, editing the page template in place and returning it
 * serialized. Do-paper mode emits clickable options that call the page's selectOption script;
 * otherwise it emits read-only options plus answer and analysis blocks.
 */
package cn.dorsavex.app.student.bean.paper;

import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.CompensationBean;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class GroupBeanHtmlHelper {
    /**
     * Charset and base URL handed to Jsoup when parsing the templates; the base URL resolves
     * relative links against the app's asset folder.
     */
    final String encoding = "utf-8";
    String baseUrl = "file:///android_asset/";
    /**
     * Parsed page template that rendering edits in place, so a second getHtml call on the same
     * instance adds to the already filled document.
     */
    Document docGroup;
    /**
     * Per-question template; it is never edited directly, and only clones of its body are filled.
     */
    Document docQustion;

    /**
     * Label type codes compared with LabelBean.getQuestionType(); setAnswerElement renders only
     * the answer, analysis and reference-essay codes.
     */
    final String QUESTION_TYPE_TITLE = "01";  //题目
    final String QUESTION_TYPE_ANSWER = "03";  //答案
    final String QUESTION_TYPE_ANSWER_INFO = "05";  //答案解析
    final String QUESTION_TYPE_DIFF_INFO = "07";  //难易
    final String QUESTION_TYPE_DEMO_INFO = "18";  //参考范文

    /**
     * Option text colors: normal, or highlighted when the user's answer contains that option's
     * letter.
     */
    final String CSS_NOMAL = "#333333";
    final String CSS_SELECT = "#799DFB";

    /**
     * True gives clickable options and no answer block; false gives read-only options followed by
     * the answer labels.
     */
    boolean isDoPaperMode = false;
    boolean isListenType = false;

    public static final String MUL_SELECT = "2";  //多选

    /**
     * Groups to render. The list constructors keep the caller's list object itself, and the no-arg
     * constructor leaves it empty.
     */
    List<QuestionGroupBean> questionGroupBeens = new ArrayList<>();

    public GroupBeanHtmlHelper() {
        docGroup = getDocumentByName("qgroup_main.htm");
        docQustion = getDocumentByName("qgroup_qmain.htm");
    }

    public GroupBeanHtmlHelper(QuestionGroupBean questionGroupBean, boolean isDoPaperMode, boolean isListenType) {
        docGroup = getDocumentByName("qgroup_main.htm");
        docQustion = getDocumentByName("qgroup_qmain.htm");
        this.questionGroupBeens.add(questionGroupBean);
        this.isDoPaperMode = isDoPaperMode;
        this.isListenType = isListenType;
    }

    public GroupBeanHtmlHelper(List<QuestionGroupBean> beans, boolean isDoPaperMode, boolean isListenType) {
        docGroup = getDocumentByName("qgroup_main.htm");
        docQustion = getDocumentByName("qgroup_qmain.htm");
        this.questionGroupBeens = beans;
        this.isDoPaperMode = isDoPaperMode;
        this.isListenType = isListenType;
    }

    public GroupBeanHtmlHelper(List<QuestionGroupBean> beans, boolean isDoPaperMode) {
        this(beans, isDoPaperMode, false);
    }

    public GroupBeanHtmlHelper(QuestionGroupBean questionGroupBean, boolean isDoPaperMode) {
        this(questionGroupBean, isDoPaperMode, false);
    }

    private String isNewRecords = "";
    public GroupBeanHtmlHelper(QuestionGroupBean questionGroupBean, String isNewRecords, boolean isDoPaperMode){
        this(questionGroupBean, isDoPaperMode, false);
        this.isNewRecords = isNewRecords;
    }



    public String getHtml() {
        return getHtmlByQuestionGroupBeans();
    }

    /**
     * Appends the given HTML unchanged into the first div.groups and returns the whole document,
     * skipping empty input; the group list is not used here.
     */
    public String getHtmlByText(String htmlStr) {
        Element groups = docGroup.select("div.groups").first();
        if (!StringUtils.isEmpty(htmlStr)) {
            groups.append(htmlStr);
        }
        return docGroup.toString();
    }

    /**
     * With exactly one group, the template's own div.group is filled in place. Otherwise each
     * group fills a fresh clone of the unfilled template group, which is appended to div.groups,
     * so groups never share elements. An empty list appends nothing and returns the bare template.
     */
    private String getHtmlByQuestionGroupBeans() {
        Element groups = docGroup.select("div.groups").first();
        Element group = docGroup.select("div.group").first();

        if (questionGroupBeens.size() == 1) { //如果只有一个只追加到group内
            initQuestionGroupBean(questionGroupBeens.get(0), group);
        } else {
            for (QuestionGroupBean bean : questionGroupBeens) {
                groups.appendChild(initQuestionGroupBean(bean, group.clone()));
            }
        }

        return docGroup.toString(); //获取html
    }


    /**
     * 初始化一个Group
     *
     * @param questionGroupBean
     * @param group
     * @return
     */
    private Element initQuestionGroupBean(QuestionGroupBean questionGroupBean, Element group) {
        // A group is special when its type id occurs as a substring of the application's
        // special-type string. A group code alone also causes the shared stem to be appended.
        boolean hasGroupCode = !StringUtils.isEmpty(questionGroupBean.getGroupCode());
        String specialTypes = MyApplication.getSpecialQuestionType();
        boolean isSpecialType = (!StringUtils.isEmpty(questionGroupBean.getQuestionTypeId()) && specialTypes.contains(questionGroupBean.getQuestionTypeId()));

        // Titles containing 默认 (default) are left out, so automatically named lines show no
        // heading.
        if (!StringUtils.isEmpty(questionGroupBean.getLineTitle()) && !questionGroupBean.getLineTitle().contains("默认")) { //如果大题名称存在
            Element lineName = group.select("div.qline-name").first();
            lineName.html(questionGroupBean.getLineTitle());
        }

        if (isSpecialType || hasGroupCode) {  //如果是特殊题型或者有组编码，追加主干内容
            // The 【材料】 marker is removed so that only the material text follows the title.
            String content = StringUtils.getText(questionGroupBean.getContent()).replace("【材料】", "");
            group.append("" + content);
        }

        List<QuestionsBean> questionsBeens = questionGroupBean.getQuestions();
        if (questionsBeens == null || questionsBeens.isEmpty()) return group;

        int size = questionsBeens.size();
        for (int i = 0; i < size; i++) {
            QuestionsBean questionsBean = questionsBeens.get(i);
            // Each question starts from a fresh clone of the question template body and is cloned
            // again when appended, so no element is shared between questions.
            Element questionElement = docQustion.clone().body();
            // isEnd marks the last question, which is where a special group's shared labels are
            // placed.
            questionElement = initQuestionBean(questionGroupBean, questionsBean, questionElement, isSpecialType, i == size - 1);
            group.appendChild(questionElement.clone());
        }
        return group;
    }

    /**
     * 修正显示题号
     */
    private String fixGroupContentQuestionNum(String content, int lanOrder) {
        StringBuilder Stringbuilder=  new StringBuilder(content);
        Stringbuilder.replace(3,7,"");
        // Splits on ')' and adds it back to each piece; a piece that starts with '(' and holds a
        // digit is replaced whole by a whdx_qorder span. For "(3)text" with lanOrder 5, the pieces
        // "(3)" and "text)" give "<span class='whdx_qorder'>5</span>text)", and the final
        // substring drops the ')' added to the last piece.
        String[] ss = content.split("\\)");
        StringBuilder sb = new StringBuilder();
        for (String s : ss) {
            s += ")";
            Pattern pattern = Pattern.compile("\\(.*\\d+.*\\)$");
            Matcher matcher = pattern.matcher(s);
            if (matcher.matches()) {
                String result = s.replaceAll("\\(.*\\d+.*\\)$", "<span class='whdx_qorder'>" + lanOrder + "</span>");
                sb.append(result);
            } else {
                sb.append(s);
            }
        }
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * 初始化一个问题
     *
     * @param questionsBean
     * @param question
     * @return
     */
    private Element initQuestionBean(QuestionGroupBean groupBean, QuestionsBean questionsBean, Element question, boolean isSpecialType, boolean isEnd) {
        String qtitle = StringUtils.getText(questionsBean.getQuestionTitle());
        // With lnOrder -1 the 【题干】 marker is removed and no number is shown; an empty title
        // becomes only the label; otherwise the marker is swapped for the label. For example,
        // lnOrder 3 and title 【题干】Read gives <label class='question-num'>3.</label>Read.
        String order = questionsBean.getLnOrder() == -1 ? qtitle.replace("【题干】", "") : //题目序号为-1时去除题干标记
                StringUtils.isEmpty(qtitle) ? "<label class='question-num'>" + questionsBean.getLnOrder() + ".</label>" :
                        qtitle.replace("【题干】", "<label class='question-num'>" + questionsBean.getLnOrder() + ".</label>"); //题目序号
        question.select("div.question-content").first().html(order);

        Element options = question.select("div.choise").first();
        if (isDoPaperMode) {
            setOptionElementWithDoPaper(options, questionsBean);
        } else {
            setOptionElementWithReprot(options, questionsBean);
            //设置答案解析
            Element answer = question.select("div.answer").first();
            // In a special group the labels belong to the group and are shown once, under its last
            // question; other questions show their own labels.
            if (isSpecialType) {
                if (isEnd) {
                    answer = setAnswerElement(answer, groupBean.getLabels());
                }
            } else {
                answer = setAnswerElement(answer, questionsBean.getLabels());
            }
        }
        return question;
    }

    private Element setOptionElementWithReprot(Element ele, QuestionsBean question) {
        // 回显用户答案
        String userAnswer = "";
        // With no user answer the string stays empty, so every option is drawn in the normal
        // color.
        if (question.getPaperUserAnswer() != null) {
            userAnswer = StringUtils.getText(question.getPaperUserAnswer().getUserAnswer());
        }
        // Only options A to D are drawn, and empty ones are skipped. Highlighting uses contains,
        // so an answer of "AC" marks both A and C.
        if (!StringUtils.isEmpty(question.getOptionA()))
            ele.append(String.format("<div class=\"choise-option\"  style = \"color:%s\">%s</div>", userAnswer.contains("A") ? CSS_SELECT : CSS_NOMAL, question.getOptionA()));

        if (!StringUtils.isEmpty(question.getOptionB()))
            ele.append(String.format("<div class=\"choise-option\"  style = \"color:%s\">%s</div>", userAnswer.contains("B") ? CSS_SELECT : CSS_NOMAL, question.getOptionB()));

        if (!StringUtils.isEmpty(question.getOptionC()))
            ele.append(String.format("<div class=\"choise-option\"  style = \"color:%s\">%s</div>", userAnswer.contains("C") ? CSS_SELECT : CSS_NOMAL, question.getOptionC()));

        if (!StringUtils.isEmpty(question.getOptionD()))
            ele.append(String.format("<div class=\"choise-option\"  style = \"color:%s\">%s</div>", userAnswer.contains("D") ? CSS_SELECT : CSS_NOMAL, question.getOptionD()));
        return ele;
    }

    private Element setOptionElementWithDoPaper(Element ele, QuestionsBean question) {
        // 回显用户答案
        String userAnswer = "";
        if (question.getPaperUserAnswer() != null) {
            userAnswer = StringUtils.getText(question.getPaperUserAnswer().getUserAnswer());
        }
        // The selectable type is passed unchanged as the third argument of the page's selectOption
        // call.
        String sType = question.getSelectableType();
        if (!StringUtils.isEmpty(question.getOptionA())) {
            // The id is the question id, then &, then the letter; for question 42 that is 42&A,
            // and a click calls selectOption('42','A',type).
            ele.append(String.format("<div class=\"choise-option\"  id = \"%s\" onclick=\"javascript:selectOption('%s','%s','%s')\" style = \"color:%s\">%s</div>", question.getQuestionId() + "&A",
                    question.getQuestionId(), "A",sType,
                    userAnswer.contains("A") ? CSS_SELECT : CSS_NOMAL,
                    question.getOptionA()));
        }

        if (!StringUtils.isEmpty(question.getOptionB())) {
            ele.append(String.format("<div class=\"choise-option\"  id = \"%s\" onclick=\"javascript:selectOption('%s','%s','%s')\" style = \"color:%s\">%s</div>", question.getQuestionId() + "&B",
                    question.getQuestionId(), "B",sType,
                    userAnswer.contains("B") ? CSS_SELECT : CSS_NOMAL,
                    question.getOptionB()));
        }

        if (!StringUtils.isEmpty(question.getOptionC())) {
            ele.append(String.format("<div class=\"choise-option\"  id = \"%s\" onclick=\"javascript:selectOption('%s','%s','%s')\" style = \"color:%s\">%s</div>", question.getQuestionId() + "&C",
                    question.getQuestionId(), "C",sType,
                    userAnswer.contains("C") ? CSS_SELECT : CSS_NOMAL,
                    question.getOptionC()));
        }

        if (!StringUtils.isEmpty(question.getOptionD())) {
            ele.append(String.format("<div class=\"choise-option\"  id = \"%s\" onclick=\"javascript:selectOption('%s','%s','%s')\" style = \"color:%s\">%s</div>", question.getQuestionId() + "&D",
                    question.getQuestionId(), "D",sType,
                    userAnswer.contains("D") ? CSS_SELECT : CSS_NOMAL,
                    question.getOptionD()));
        }
        return ele;
    }

    private Element setAnswerElement(Element answer, List<LabelBean> labels) {
        // Labels are rendered in list order, and codes other than 03, 05 and 18 are ignored. The
        // div class is label_0 plus the code, so an answer gets label_003, and the bracketed
        // marker is removed from the content because the heading already shows it.
        if (labels == null || labels.isEmpty()) return answer;
        for (LabelBean label : labels) {
            String typeId = label.getQuestionType();
            String content = StringUtils.getText(label.getContent());

            if (QUESTION_TYPE_ANSWER.equals(typeId)) {  //设置答案
                answer.append(String.format("<p class=\"label-name\">【%s】</p>" + "<div class=\"label_0%s\"><p>%s</p></div>", "答案", typeId, content.replace("【答案】", "")));
            }

            if (QUESTION_TYPE_ANSWER_INFO.equals(typeId)) {  //设置解析
                answer.append(String.format("<p class=\"label-name\">【%s】</p>" + "<div class=\"label_0%s\"><p>%s</p></div>", "解析", typeId, content.replace("【解析】", "")));
            }

            if (QUESTION_TYPE_DEMO_INFO.equals(typeId)) {  //参考范文
                answer.append(String.format("<p class=\"label-name\">【%s】</p>" + "<div class=\"label_0%s\"><p>%s</p></div>", "参考范文", typeId, content.replace("【参考范文】", "")));
            }
        }
        return answer;
    }

    private Document getDocumentByName(String docName) {
        Document doc = null;
        try {
            // Templates are read from the classpath under /assets/; if an IOException occurs, the
            // stack trace is printed and null is returned.
            InputStream is = getClass().getResourceAsStream("/assets/" + docName);
            doc = Jsoup.parse(is, encoding, baseUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return doc;
    }

    /**
     * 根据PaperBean获取每个QuestionGroupBean
     *
     * @param paperBean
     * @param specialQtype
     * @return
     */
    public static List<QuestionGroupBean> getQuestionGroupBeans(PaperBean paperBean, String specialQtype, boolean isDoPaperMode) {
        // A null paper or a paper with no lines gives an empty list. Otherwise the result is also
        // stored on the paper through setPageGroups.
        List<QuestionGroupBean> ret = new ArrayList<>();
        if (paperBean == null) return ret;
        List<QuestionLinesBean> questionLinesBeanList = paperBean.getQuestionLines();
        if (questionLinesBeanList == null || questionLinesBeanList.isEmpty()) {
            return ret;
        }
        String type = paperBean.getType();
        // Type 203 marks a listening paper, whose groups stay whole in do-paper mode.
        boolean isListenPaper = "203".equalsIgnoreCase(type);
        int lineArraySize = questionLinesBeanList.size();
        for (int i = 0; i < lineArraySize; i++) {
            QuestionLinesBean questionLinesBean = questionLinesBeanList.get(i);
            if (questionLinesBean == null || questionLinesBean.getQuestionGroup() == null) continue;
            List<QuestionGroupBean> questionGroups = questionLinesBean.getQuestionGroup();
            int groupArraySize = questionGroups.size();
            for (int j = 0; j < groupArraySize; j++) {
                QuestionGroupBean bean = questionGroups.get(j);
                // Only the first group of a line carries the line title. Names containing 默认 are
                // blanked, papers whose type starts with 1 show the name alone, and other papers
                // add the score description.
                if (j == 0) {
                    String lineName = StringUtils.getText(questionLinesBean.getLineName());
                    String scoreDef = StringUtils.getText(questionLinesBean.getScoreDef());
                    if (lineName.contains("默认")) {
                        lineName = "";
                    }
                    if (paperBean.getType() != null && paperBean.getType().startsWith("1")){
                        bean.setLineTitle(lineName);
                    }else{
                        bean.setLineTitle(lineName + scoreDef);
                    }
                }
                String qTypeId = bean.getQuestionTypeId();
                // A group is split unless the mode is do-paper and either the paper is a listening
                // paper or the type id occurs in specialQtype. Splitting gives one cloned group
                // per question. For example, outside do-paper mode a group of 3 questions yields 3
                // groups with lnOrder -1, and only the first keeps the line title.
                if (!isDoPaperMode || (!isListenPaper && (StringUtils.isEmpty(qTypeId) || !specialQtype.contains(qTypeId)))) {  //如果不是做卷模式 拆题 or 不是听力模式或者不是特俗题型就拆开
                    bean.setSpecialType(false);
                    List<QuestionsBean> questions = bean.getQuestions();
                    for (int n = 0; questions != null && n < questions.size(); n++) {
                        QuestionGroupBean newBean = questionGroups.get(j).myclone();
                        QuestionsBean questionsBean = questions.get(n);
                        List<QuestionsBean> newBeans = new ArrayList<>();
                        newBeans.add(questionsBean);
                        newBean.setQuestions(newBeans); //设置题目
                        // For a one-question group n is 0, so it keeps its own lnOrder.
                        if (questions.size() > 1) {
                            newBean.setLnOrder(-1);
                        } else {
                            newBean.setLnOrder(newBean.getLnOrder() + n); //设置序号
                        }
                        if (n != 0) {
                            newBean.setLineTitle("");//大题名称
                        }
                        ret.add(newBean);
                    }

                } else {
                    // In do-paper listening mode each question's lnOrder becomes -1, which makes
                    // initQuestionBean show no number label.
                    if (isDoPaperMode && isListenPaper) {  //如果是做卷需要回显
                        List<QuestionsBean> questions = bean.getQuestions();
                        for (int x = 0; x < questions.size(); x++) {
                            QuestionsBean qustionBean = questions.get(x);
                            qustionBean.setLnOrder(-1); //排除题号
                        }
                    }
                    bean.setSpecialType(true);
                    ret.add(bean);
                }
            }
        }
        paperBean.setPageGroups(ret);
        return ret;
    }

    /**
     * @param compensationBean     补偿包
     * @param specialQtype
     * @param isDoPaperMode
     *@return java.util.List<cn.dorsavex.app.student.bean.paper.QuestionGroupBean>
     * 功能描述：补偿包专用解析方法
     */
    public static List<QuestionGroupBean> getQuestionGroupBeansByCompen(CompensationBean compensationBean, String specialQtype, boolean isDoPaperMode) {
        // Unlike getQuestionGroupBeans, this neither splits groups nor builds a new list. It marks
        // the compensation bean's own groups in place and returns that list, including a null or
        // empty one; only a null bean gives a new empty list.
        List<QuestionGroupBean> ret = new ArrayList<>();
        if (compensationBean == null) return ret;
        List<QuestionGroupBean> questionGroup = compensationBean.getGroupList();
        if (questionGroup == null || questionGroup.isEmpty()) {
            return questionGroup;
        }
        // Fixed to false, so a group is special only in do-paper mode with a non-empty type id
        // found in specialQtype.
        boolean isListenPaper = false;
        int lineArraySize = questionGroup.size();
        LogUtils.e("okhttp--------", "grSize = " + lineArraySize);
        for (int j = 0; j < lineArraySize; j++) {


            QuestionGroupBean bean = questionGroup.get(j);
            // Only the first group's title is checked for 默认 and blanked; later titles pass
            // through unchanged.
            if (j == 0) {
                String lineName = StringUtils.getText(bean.getLineTitle());
                if (lineName.contains("默认")) {
                    lineName = "";
                }
                bean.setLineTitle(lineName);
            }

            String qTypeId = bean.getQuestionTypeId();

            if (!isDoPaperMode || (!isListenPaper && (StringUtils.isEmpty(qTypeId) || !specialQtype.contains(qTypeId)))) {  //如果不是做卷模式 or 不是特俗题型，不作为特殊题型
                bean.setSpecialType(false);
                LogUtils.e("okhttp--------", "222 questionGroup.size = " + questionGroup.size());
            } else {
                LogUtils.e("okhttp--------", "isDoPaperMode = " +isDoPaperMode+ "，isListenPaper = "+isListenPaper+"，qTypeId = "+ qTypeId);
                bean.setSpecialType(true);
                LogUtils.e("okhttp--------", "111 questionGroup.size = " + questionGroup.size());
            }
        }
        LogUtils.e("okhttp--------", "questionGroup.size = " + questionGroup.size());
        return questionGroup;
    }




    private String makeClozeHtmlText(String s) {
        // Matches a cloze blank: underscores, then a parenthesis holding a one- or two-digit
        // number with up to 16 other characters on each side on a single line, then underscores,
        // such as ___(12)___.
        String regex = "_+[(][^\\n\\r\\x85\\u2028\\u2029]{0,16}[0-9]{1,2}[^\\n\\r\\x85\\u2028\\u2029]{0,16}[)]_+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            String blank = matcher.group();
            String digitsRegex = "[0-9]{1,2}";
            Pattern digitsPattern = Pattern.compile(digitsRegex);
            // Every one- or two-digit run inside the blank is joined into number, so ___(12)___
            // gives 12.
            Matcher digitsMatcher = digitsPattern.matcher(blank);
            String number = "";
            while (digitsMatcher.find()) {
                number += digitsMatcher.group();
            }

            // Every copy of the blank in s is wrapped in an anchor named name_12 whose click calls
            // bc.clickClozeOption('12'). The matcher keeps scanning the original input, not the
            // rewritten s.
            s = s.replace(blank, String.format("<a name=\"%s\" onclick=\"javascript:bc.clickClozeOption('%s');\">%s</a></font>",
                    "name_" + number,
                    number,
                    blank));
        }
        return s;
    }
}
