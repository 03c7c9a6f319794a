/*
 * Builds an article page by loading the template /assets/article.html with jsoup, writing the
 * title, subtitle and cleaned body into its title paragraph, author paragraph and body div, and
 * returning the serialised HTML. The two overloads differ only in which bean the three texts come
 * from, and both clean the body the same way before using it.
 */
package cn.dorsavex.app.student.ui.helper;

import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.bean.ResDetailBean;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ArticleHtmlHelper {

    /**
     * Cleaned body of the latest call; each call overwrites it.
     */
    String content;

    public String getArticleHtmlText(BaseArticleListBean articleBean) {
        String title = StringUtils.getText(articleBean.getResName());
        String assthor = StringUtils.getText(articleBean.getSubtitle());
        content = StringUtils.getText(articleBean.getContent());
        content = content.replace("\t", "");
        content = content.replace("\n", "");
        content = getTextWithoutTime(content);
        try {
            InputStream is = this.getClass().getResourceAsStream("/assets/article.html");
            // The base URI makes jsoup resolve relative links in the template against the Android
            // asset folder.
            Document doc = Jsoup.parse(is, "utf-8", "file:///android_asset/");
            Element tt = doc.select("p.Art_Title").first();
            // html() parses the text as markup, so tags in the title, subtitle or body are kept,
            // not escaped.
            tt.html(title);
            Element as = doc.select("p.Art_Author").first();
            as.html(assthor);
            Element con = doc.select("div.Art_Con").first();
            con.html(content);
            return doc.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // A read or parse failure yields an empty string, not null.
            return "";
        }
    }

    public String getArticleHtmlText(ResDetailBean.ResourceValueBean valueBean) {
        String title = StringUtils.getText(valueBean.getTitle());
        String assthor = StringUtils.getText(valueBean.getSubtitle());
        content = StringUtils.getText(valueBean.getContent());
        content = content.replace("\t", "");
        content = content.replace("\n", "");
        content = getTextWithoutTime(content);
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
            return "";
        }
    }

    private String getTextWithoutTime(String content) {
        // Matches a bracketed time stamp such as "[01:23.45]": one or two digits, a colon, one or
        // two digits, a dot, then one to four digits.
        String patternStr = "[\\[][0-9]{1,2}[:][0-9]{1,2}[.][0-9]{1,4}[]]";
        Pattern p = Pattern.compile(patternStr);
        Matcher matcher = p.matcher(content);
        while (matcher.find()) {
            content = content.replace(matcher.group(), "");
        }
        return content;
    }
}
