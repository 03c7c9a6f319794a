/*
 * Replaces a WebView's text-selection menu with two entries that collect the selected text as a
 * good word or a good sentence. The constructor registers a JavaScript bridge object under the
 * global name "CollectActionModeCallBack". Each menu click runs a script in the page that reads
 * the current selection and hands the result to one method of that bridge, then closes the action
 * mode shortly afterwards. Scripts go through evaluateJavascript on KitKat and later, and through
 * a javascript: URL passed to loadUrl on older versions.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

/**
 * webview actionMode帮助类：收藏好词、佳句
 */

class CollectActionModeHelper implements ActionModeHelper {

    /**
     * WebView whose selection menu is rewritten and in which every selection script runs; it is
     * assigned once, in the constructor.
     */
    private WebView mWebview;

    /**
     * The bridge is built from the WebView's own context, and its name must match the global that
     * every script below calls; a renamed bridge makes those calls fail inside the page.
     */
    CollectActionModeHelper(WebView webView) {
        this.mWebview = webView;
        this.mWebview.addJavascriptInterface(new CollectActionModeCallBack(this.mWebview.getContext()), "CollectActionModeCallBack");
    }

    /**
     * Drops whatever items the system placed in the menu, so only the two collect entries remain,
     * then returns the same mode object to the caller.
     */
    @Override
    public ActionMode handleActionMode(final ActionMode actionMode) {
        Menu menu = actionMode.getMenu();
        menu.clear();
        MenuItem item;

        // Both entries use group 0 and order 0; the hex values are only their item ids and are not
        // read back anywhere in this class.
        item = menu.add(0, 0x999999, 0, "收藏好词");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The script is only queued here and runs asynchronously in the page, so the
                // selected text reaches the bridge later, not before this method returns.
                copyWebViewGoodWord();
                FinishActionMode(actionMode);
                // Returning true marks the click as handled, so the menu does not process it any
                // further.
                return true;
            }
        });
        item = menu.add(0, 0x888888, 0, "收藏佳句");
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                copyWebViewGoodSentence();
                FinishActionMode(actionMode);
                return true;
            }
        });

        return actionMode;
    }


    /**
     * Posts finish() to the WebView's message queue with a 100 ms delay, so the script queued just
     * before gets a head start on reading the selection before the mode closes. If mWebview is
     * null, the mode is left open.
     */
    private void FinishActionMode(final ActionMode actionMode) {
        if (mWebview != null) {
            mWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    actionMode.finish();
                }
            }, 100);
        }
    }


    /**
     * Collects the outerHTML of each element child of the selection's first range and passes the
     * concatenated string to onGetSelectedContent. Only element children count, so selecting
     * "<p>a</p><p>b</p>" yields that markup, while plain text inside one element yields ''. If
     * there is no range, getRangeAt(0) throws in the page and the bridge is not reached.
     */
    private void collectWebViewSelectedContent() {
        // The two branches build identical scripts and differ only in how they are run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = "function getSelectedContent() {" +
                    "var contentHtml='';" +
                    "if (window.getSelection) {" +
                    "   var range = window.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   var children = fragment.children;" +
                    "   for(var i = 0, len = children.length ; i < len; i++){" +
                    "       contentHtml += children[i].outerHTML;" +
                    "   }" +
                    "}" +
                    "else if(document.getSelection){" +
                    "   var range = document.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   var children = fragment.children;" +
                    "   for(var i = 0, len = children.length ; i < len; i++){" +
                    "       contentHtml += children[i].outerHTML;" +
                    "   }" +
                    "}" +
                    "else if (document.selection) {" +
                    "   contentHtml = window.document.selection.createRange().text;" +
                    "}" +
                    "CollectActionModeCallBack.onGetSelectedContent(contentHtml);}";
            // Wraps the function declaration in parentheses and calls it at once. Under
            // evaluateJavascript the "javascript:" prefix parses as a statement label, so the same
            // string also works there.
            js = "javascript:" + "(" + js + ")()";
            // The null callback discards the script's return value; results come back only through
            // the bridge call inside the script.
            mWebview.evaluateJavascript(js, null);
        } else {
            String js = "function getSelectedContent() {" +
                    "var contentHtml='';" +
                    "if (window.getSelection) {" +
                    "   var range = window.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   var children = fragment.children;" +
                    "   for(var i = 0, len = children.length ; i < len; i++){" +
                    "       contentHtml += children[i].outerHTML;" +
                    "   }" +
                    "}" +
                    "else if(document.getSelection){" +
                    "   var range = document.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   var children = fragment.children;" +
                    "   for(var i = 0, len = children.length ; i < len; i++){" +
                    "       contentHtml += children[i].outerHTML;" +
                    "   }" +
                    "}" +
                    "else if (document.selection) {" +
                    "   contentHtml = window.document.selection.createRange().text;" +
                    "}" +
                    "CollectActionModeCallBack.onGetSelectedContent(contentHtml);}";
            js = "javascript:" + "(" + js + ")()";
            // On older versions, loading a javascript: URL runs the script against the page
            // currently shown.
            mWebview.loadUrl(js);
        }
    }


    /**
     * Reads the plain textContent of a clone of the first selection range and sends it to
     * onGetSelectedText. For example, selecting "<b>good</b> day" produces "good day", with the
     * markup dropped.
     */
    private void copyWebViewSelectedContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = "function getSelectedText() {" +
                    "var text='';" +
                    "if (window.getSelection) {" +
                    "   var range = window.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.getSelection) {" +
                    "   var range = document.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.selection) {" +
                    "   text = document.selection.createRange().text;" +
                    "}" +
                    "CollectActionModeCallBack.onGetSelectedText(text);}";
            js = "javascript:" + "(" + js + ")()";
            mWebview.evaluateJavascript(js, null);
        } else {
            String js = "function getSelectedText() {" +
                    "var text='';" +
                    "if (window.getSelection) {" +
                    "   var range = window.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.getSelection) {" +
                    "   var range = document.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.selection) {" +
                    "   text = document.selection.createRange().text;" +
                    "}" +
                    "CollectActionModeCallBack.onGetSelectedText(text);}";
            js = "javascript:" + "(" + js + ")()";
            mWebview.loadUrl(js);
        }
    }


    /**
     * Runs when the first menu entry is clicked. It sends the selection's textContent to
     * onGetGoodWord, using the same extraction as the text copy above.
     */
    private void copyWebViewGoodWord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = "function getSelectedText() {" +
                    "var text='';" +
                    "if (window.getSelection) {" +
                    "   var range = window.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.getSelection) {" +
                    "   var range = document.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.selection) {" +
                    "   text = document.selection.createRange().text;" +
                    "}" +
                    "CollectActionModeCallBack.onGetGoodWord(text);}";
            js = "javascript:" + "(" + js + ")()";
            mWebview.evaluateJavascript(js, null);
        } else {
            String js = "function getSelectedText() {" +
                    "var text='';" +
                    "if (window.getSelection) {" +
                    "   var range = window.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.getSelection) {" +
                    "   var range = document.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.selection) {" +
                    "   text = document.selection.createRange().text;" +
                    "}" +
                    "CollectActionModeCallBack.onGetGoodWord(text);}";
            js = "javascript:" + "(" + js + ")()";
            mWebview.loadUrl(js);
        }
    }



    /**
     * Runs when the second menu entry is clicked. It differs from the good-word path only in
     * calling the bridge's onGetGoodSentence method.
     */
    private void copyWebViewGoodSentence() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String js = "function getSelectedText() {" +
                    "var text='';" +
                    "if (window.getSelection) {" +
                    "   var range = window.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.getSelection) {" +
                    "   var range = document.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.selection) {" +
                    "   text = document.selection.createRange().text;" +
                    "}" +
                    "CollectActionModeCallBack.onGetGoodSentence(text);}";
            js = "javascript:" + "(" + js + ")()";
            mWebview.evaluateJavascript(js, null);
        } else {
            String js = "function getSelectedText() {" +
                    "var text='';" +
                    "if (window.getSelection) {" +
                    "   var range = window.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.getSelection) {" +
                    "   var range = document.getSelection().getRangeAt(0);" +
                    "   var fragment = range.cloneContents();" +
                    "   text = fragment.textContent;" +
                    "}" +
                    "else if (document.selection) {" +
                    "   text = document.selection.createRange().text;" +
                    "}" +
                    "CollectActionModeCallBack.onGetGoodSentence(text);}";
            js = "javascript:" + "(" + js + ")()";
            mWebview.loadUrl(js);
        }
    }


}
