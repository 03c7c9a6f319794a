/*
 * Lists category sub-types, each pairing a two-digit string code with a Chinese display label;
 * toString returns the code, so concatenating a constant into a string yields its code rather than
 * its name.
 */
package cn.dorsavex.app.student.comkey;

public enum EnumCategraySubType {
	PREVIEW_TEST("01", "预习测试"),BASIC_KONWLEDGE("13", "基础知识"),
	RESOUSE_MATERIAL("22","素材"),COURSEWARE("21","课件"),
	PRACTICE_TYPE("05","随堂练习"),
	VIDEO_TYPE("30","视频"),
	AUDIO_TYPE("18","音频"),
	ANCIENT_CHINESE("37","国学"),
	ARTICLE("38","美文"),
	PERIODICAL("39","期刊"),
	ENGLISH("41","走遍英美"),
	HOLIDAY_CONSOLIDATION("42", "专题巩固"),
	HOLIDAY_EXERCISE("43", "综合练习"),
	HOLIDAY_PREVIEW_TOPIC("44", "预习专题"),
	HOLIDAY_CONSOLIDATION_SUB("45", "专题巩固专题"),
	HOLIDAY_EXERCISE_SUB("46", "综合练习专题"),
	HOLIDAY_PREVIEW_TOPIC_SUB("53", "预习专题专题"),
	HOLIDAY_KONWLEDGE_NETWORK("47", "知识网络"),
	HOLIDAY_SELFTEST("48", "水平自测"),
	HOLIDAY_CHOOSE_FILL("49", "选词填空"),
	HOLIDAY_ENERGY_TRAINING("50", "提能训练"),
	HOLIDAY_ATTAINMENTS_QUESTION("51", "学科素养(试题)"),
	HOLIDAY_ATTAINMENTS_ARTICLE("52", "学科素养(文章)"),
	HOLIDAY_SHORTHAND("54", "核心速记");

	private String value;
	private String label;


	 EnumCategraySubType(String value, String label) {
		this.value = value;
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Enum constants are single shared instances, so changing the code here changes it for every
	 * user of this constant for the rest of the process.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return this.getValue();
	}
}
