/*
 * Serializable type that declares no fields or methods, so its instances carry no data.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class ClassRankingListBeen implements Serializable {
}
