package cn.dorsavex.whdxbase.view.popupwindow;

/**
 * One row of a BCListPopupWindow: text, an id for the caller, optional left/right image resources
 * (0 = none) and a red-dot flag.
 */
public class PopWinAdapterBean {
    private String name;
    private String id;
    private int imgLeftRes;
    private int imgRightRes;
    private boolean red_spot;

    public String getName() {
        return name;
    }

    public PopWinAdapterBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public PopWinAdapterBean setId(String id) {
        this.id = id;
        return this;
    }

    public int getImgLeftRes() {
        return imgLeftRes;
    }

    public PopWinAdapterBean setImgLeftRes(int imgLeftRes) {
        this.imgLeftRes = imgLeftRes;
        return this;
    }

    public int getImgRightRes() {
        return imgRightRes;
    }

    public PopWinAdapterBean setImgRightRes(int imgRightRes) {
        this.imgRightRes = imgRightRes;
        return this;
    }

    public boolean isRed_spot() {
        return red_spot;
    }

    public PopWinAdapterBean setRed_spot(boolean red_spot) {
        this.red_spot = red_spot;
        return this;
    }
}
