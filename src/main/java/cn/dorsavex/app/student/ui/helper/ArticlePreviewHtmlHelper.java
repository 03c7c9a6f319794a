/*
 * Builds an article page from a BaseArticleListBean's title, subtitle and translated content. It
 * uses the same /assets/article.html template and the same cleanup as ArticleHtmlHelper: tabs and
 * newlines are deleted, then bracketed time stamps are removed before the text goes into the body
 * div.
 */
package cn.dorsavex.app.student.ui.helper;

import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Description:只显示翻译内容
 */
public class ArticlePreviewHtmlHelper {

    public String getArticleHtmlText(BaseArticleListBean articleBean) {
        String title = StringUtils.getText(articleBean.getResName());
        String assthor = StringUtils.getText(articleBean.getSubtitle());
        String content = StringUtils.getText(articleBean.getContentTrans());
        content = content.replace("\t", "");
        // Newlines are deleted, not replaced with spaces, so separate lines of text run together.
        content = content.replace("\n", "");
        content=getTextWithoutTime(content);
        try {
            InputStream is = this.getClass().getResourceAsStream("/assets/article.html");
            Document doc = Jsoup.parse(is, "utf-8", "file:///android_asset/");
            Element tt = doc.select("p.Art_Title").first();
            tt.html(title);
            Element as = doc.select("p.Art_Author").first();
            as.html(assthor);
            Element con = doc.select("div.Art_Con").first();
            con.html(content);
            return doc.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // If the template cannot be read or parsed, an empty string is returned.
            return "";
        }

    }

    private String getTextWithoutTime(String content) {
        String patternStr = "[\\[][0-9]{1,2}[:][0-9]{1,2}[.][0-9]{1,4}[]]";
        Pattern p = Pattern.compile(patternStr);
        Matcher matcher = p.matcher(content);
        while (matcher.find()) {
            // Each match removes all copies of that text, so "x[2:05.1]y" becomes "xy".
            content = content.replace(matcher.group(), "");
        }
        return content;
    }


}
