/*
 * Maps short phonetic codes to phonetic symbol strings, as the class comment states. getMapSymbol
 * builds a new table on every call. The table holds the plain codes plus the same codes prefixed
 * with an apostrophe, whose values keep that apostrophe. Xs2Inter looks up the whole input string
 * in this table.
 */
package cn.dorsavex.whdxbase.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发音符号转国际音标
 */
public class SymbolUtil {

	/**
	 * replace runs only when name equals a key, so a match swaps the whole string for its value.
	 * Codes inside a longer string are not converted. Unknown input comes back unchanged, and a
	 * null name throws NullPointerException from equals.
	 */
	public static String Xs2Inter(String name){
		for (Map.Entry<String, String> entry : getMapSymbol().entrySet()) {
			if(name.equals(entry.getKey())){
				name=name.replace(entry.getKey(), entry.getValue());
			}
		}
		return name;
	}
	
	/**
	 * Each call returns a new mutable HashMap, so a caller that changes it affects no other
	 * caller.
	 */
	public static Map<String, String> getMapSymbol(){
		Map<String, String> map = new HashMap<String, String>();
		map.put("ih", "\u026a");
		map.put("ax", "\u0259");
		map.put("oo", "\u0252");
		map.put("uh", "\u028a");
		map.put("ah", "\u028c");
		map.put("eh", "e");
		map.put("ae", "\u00e6");
		map.put("iy", "i:");
		map.put("er", "\u025c:");
		map.put("axr", "\u025a");
		map.put("ao", "\u0254:");
		map.put("uw", "u:");
		map.put("aa", "\u0251:");
		
		map.put("ey", "e\u026a");
		map.put("ay", "a\u026a");
		map.put("oy", "\u0254\u026a");
		map.put("aw", "a\u028a");
		map.put("ow", "\u04d9\u028a");
		
		map.put("ir", "\u026a\u0259");
		map.put("ar", "\u025b\u04d9");
		map.put("ur", "\u028a\u0259");
		
		
		map.put("th", "\u03b8");
		map.put("dh", "\u00f0");
		map.put("sh", "\u0283");
		map.put("zh", "\u0292");
		map.put("ch", "t\u0283");
		map.put("jh", "d\u0292");
		map.put("hh", "h");
		map.put("ng", "\u014b");
		map.put("y", "j");
		
		
		map.put("'ih", "'\u026a");
		map.put("'ax", "'\u0259");
		map.put("'oo", "'\u0252");
		map.put("'uh", "'\u028a");
		map.put("'ah", "'\u028c");
		map.put("'eh", "'e");
		map.put("'ae", "'\u00e6");
		map.put("'iy", "'i:");
		map.put("'er", "'\u025c:");
		map.put("'axr", "'\u025a");
		map.put("'ao", "'\u0254:");
		map.put("'uw", "'u:");
		map.put("'aa", "'\u0251:");
		
		map.put("'ey", "'e\u026a");
		map.put("'ay", "'a\u026a");
		map.put("'oy", "'\u0254\u026a");
		map.put("'aw", "'a\u028a");
		map.put("'ow", "'\u04d9\u028a");
		
		map.put("'ir", "'\u026a\u0259");
		map.put("'ar", "'\u025b\u04d9");
		map.put("'ur", "'\u028a\u0259");
		
		
		map.put("'th", "'\u03b8");
		map.put("'dh", "'\u00f0");
		map.put("'sh", "'\u0283");
		map.put("'zh", "'\u0292");
		map.put("'ch", "'t\u0283");
		map.put("'jh", "'d\u0292");
		map.put("'hh", "'h");
		map.put("'ng", "'\u014b");
		map.put("'y", "'j");
		
		return map;
	}
}
