package cn.dorsavex.platform.library.base.architecture.clean.domain.repository;

/**
 * 数据仓库的标记接口
 */
public interface Repository {
}
