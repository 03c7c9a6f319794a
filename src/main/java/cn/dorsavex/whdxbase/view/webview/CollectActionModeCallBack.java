/*
 * Bridge object whose annotated methods can be called from page JavaScript for selected text.
 * Plain selections are copied to the system clipboard, while chosen words and sentences are sent
 * as an in-process local broadcast with action "com.whdx.readcollect", an int "type" (1 for a
 * word, 2 for a sentence) and a String "text". Only receivers registered with
 * LocalBroadcastManager in this process get those broadcasts.
 */
package cn.dorsavex.whdxbase.view.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CollectActionModeCallBack {
    /**
     * Used for the clipboard service and the local broadcast manager.
     */
    private Context context;
    //词
    private final int WORD=1;
    //句子
    private final int SENTENCE=2;

    CollectActionModeCallBack(Context context){
        this.context=context;
    }

    @JavascriptInterface
    public void onGetSelectedContent(String content) {
    }
    @JavascriptInterface
    public void onGetSelectedText(String selectedString) {
        // The clip has a null label and replaces whatever was on the primary clip before.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData
                .newPlainText(null, selectedString);
        cm.setPrimaryClip(clipData);
    }
    @JavascriptInterface
    public void onGetGoodWord(String goodWord) {
        sentBrodcast(goodWord,WORD);
    }

    private void sentBrodcast(String msg,int type) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        intent.setAction("com.whdx.readcollect");
        intent.putExtra("type", type);
        intent.putExtra("text", msg);
        localBroadcastManager.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void onGetGoodSentence(String goodSentence) {
        sentBrodcast(goodSentence,SENTENCE);
    }

}
