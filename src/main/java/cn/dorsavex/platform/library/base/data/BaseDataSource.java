package cn.dorsavex.platform.library.base.data;

/**
 * 数据源基类,所有数据源都需要继承该类，基本格式如下
 * <pre>
 * public class RemoteUserRepository extends BaseDataSource {
 *
 *      // 不提供外部的构造方法
 *      private RemoteUserRepository() {}
 *
 *      public static RemoteUserRepository getInstance() {
 *          if (singleton == null) {
 *              synchronized (RemoteUserRepository.class) {
 *                  if (singleton == null) {
 *                      singleton = new RemoteUserRepository();
 *                  }
 *              }
 *          }
 *          return singleton;
 *      }
 *
 * }
 * </pre>
 */
public abstract class BaseDataSource {

    // 不提供外部的构造方法，抽象类
    protected BaseDataSource() {
    }

}
