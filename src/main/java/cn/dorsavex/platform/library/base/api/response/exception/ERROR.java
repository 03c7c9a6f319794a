/*
 * String constants for error codes. The exception constructors here use NULL_DATA and
 * TOKEN_INVALID. Codes are strings, so "0000" keeps its leading zeros and NULL_DATA can be a word
 * rather than a number.
 */
package cn.dorsavex.platform.library.base.api.response.exception;

public class ERROR {

    /**
     * 错误码成功
     */
    public static final String NO_ERROR = "0000";
    /**
     * data为空
     */
    public static final String NULL_DATA = "NULL_DATA";
    /**
     * 未知错误。默认的错误CODE
     */
    public static final String UNKNOWN = "1000";
    /**
     * 解析错误
     */
    public static final String PARSE_ERROR = "1001";
    /**
     * 网络错误
     */
    public static final String NETWORK_ERROR = "1002";

    /**
     * HTTP错误
     */
    public static final String HTTP_ERROR = "1003";

    /**
     * 参数错误
     */
    public static final String PARAM_ERROR = "1004";
    /**
     * 用户Token失效
     */
    public static final String TOKEN_INVALID_PRIMARY = "1203";
    /**
     * Token 失效
     */
    public static final String TOKEN_INVALID = "9302";
}
