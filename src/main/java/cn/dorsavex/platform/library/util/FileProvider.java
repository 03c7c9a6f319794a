/*
 * Extends the AndroidX FileProvider unchanged, giving the library its own provider class.
 */
package cn.dorsavex.platform.library.util;

public class FileProvider extends androidx.core.content.FileProvider {

}
