/*
 * Reads a JSON file from the app's assets as UTF-8 and uses Gson to convert it into the requested
 * type. This makes it possible to serve canned data in place of a network reply.
 */
package cn.dorsavex.app.student.net;

import android.content.Context;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class LocalApiUtils {

  /**
   * 从本地读取然后解析返回
   * */
  public static <T> T getJsonData(Context context, String fileName, Type type){
    StringBuilder builder = new StringBuilder();
    try {
      InputStreamReader isr = new InputStreamReader(context.getAssets().open(fileName), "UTF-8");
      BufferedReader reader = new BufferedReader(isr);
      String line = null;
      // readLine strips line breaks, so the lines are joined with no newlines; JSON does not
      // depend on whitespace between tokens.
      while ((line = reader.readLine())!=null){
        builder.append(line);
      }
      reader.close();
      isr.close();
      Gson gson = new Gson();
      return gson.fromJson(builder.toString(), type);
    } catch (Exception e){
      e.printStackTrace();
      return null;
    }
  }
}
