package cn.dorsavex.whdxbase.base;

/**
 * class describe:基础公共配置
 */

public class BaseConfig {
    /**
     * 是否log打印 默认不打印
     */
    public static boolean PRENTF_LOG = false;
    //sp秘钥
    public static final String SP_CRYPT_KEY = "CHANGEME";
}
