/*
 * Holds one pen stroke as a serializable list of dots in raw pen coordinates, plus a single page
 * address for the whole stroke.
 */
package cn.dorsavex.whdxbase.blepen.bean;

import com.tstudy.blepenlib.data.CoordinateInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 控笔纯BLE笔画数据结构
 */
public class BleStroke implements Serializable {
    public List<Dot> markList;
    public String pageAddress;

    public BleStroke() {
        markList = new ArrayList<>();
    }

    /**
     * Copies x, y and time from the info into a new Dot; pageAddress is overwritten on every call,
     * so it holds the page of the last dot added.
     */
    public void addDot(CoordinateInfo info){
        pageAddress = info.pageAddress;
        Dot dot = new Dot(info.coordX, info.coordY, info.timeLong);
        markList.add(dot);
    }

    public boolean isEmpty(){
        return markList.isEmpty();
    }


    public static class Dot implements Serializable {
        public int x;
        public int y;
        public long timestamp;

        public Dot() {

        }

        public Dot(int x, int y, long timestamp) {
            this.x = x;
            this.y = y;
            this.timestamp = timestamp;
        }
    }
}
