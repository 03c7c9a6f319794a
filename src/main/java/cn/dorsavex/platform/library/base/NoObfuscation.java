package cn.dorsavex.platform.library.base;

/**
 * Marker interface for classes whose names and members must not be obfuscated.
 */
public interface NoObfuscation {
}
