package cn.dorsavex.app.student.ui.activity.item_my.sortlistview;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Spells Chinese text in pinyin (without tones) so names can be sorted by letter, e.g. "李明"
 * gives "li ming". Other characters pass through. The system transliterator needs Android 10;
 * on older systems the text comes back unchanged (names then sort under "#").
 */
public class CharacterParser {
    private static CharacterParser instance;
    private Transliterator transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
    }

    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        if (transliterator == null) {
            return chs;
        }
        synchronized (this) {
            return transliterator.transliterate(chs);
        }
    }
}
